/*
 * Animates a TextView's text between two decimal numbers. setRange cancels any running animator,
 * then runs a new ValueAnimator from 0 to 1. Each frame shows start plus that fraction of the
 * difference, computed in BigDecimal at the larger scale of the two inputs, followed by the
 * postfix. The end listener always writes the exact end value and calls OnEndLisenter only when
 * the run was not cancelled.
 */
package com.my.wifi.onekey.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A TextView that counts a number from a start value to an end value (up or down, with the larger
 * number of decimals of the two), followed by a postfix, and then calls the end listener once.
 */
public class NumberAnimTextView extends AppCompatTextView {

    public interface OnEndLisenter {
        void onEndListener();
    }

    private long mDuration = 1000;
    private String mPostfixString = "";
    private OnEndLisenter mOnEndLisenter;
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRange(String start, String end) {
        // Non-numeric input makes the BigDecimal constructor throw NumberFormatException before
        // any animation starts.
        final BigDecimal from = new BigDecimal(start);
        final BigDecimal to = new BigDecimal(end);
        // For example, "0" to "12.50" gives scale 2, so frames read like "6.25" and the last text
        // is "12.50".
        final int scale = Math.max(from.scale(), to.scale());
        if (mAnimator != null) {
            // A cancel also ends the old run: its end listener writes the old end value but skips
            // its callback.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(animation -> {
            // new BigDecimal(float) keeps the float's binary digits; the setScale below rounds
            // them off.
            BigDecimal value = from.add(to.subtract(from).multiply(new BigDecimal(animation.getAnimatedFraction())));
            setText(value.setScale(scale, RoundingMode.HALF_UP).toPlainString() + mPostfixString);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // One flag per setRange, because each call adds a fresh listener to a fresh animator.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setText(to.setScale(scale, RoundingMode.HALF_UP).toPlainString() + mPostfixString);
                if (!cancelled && mOnEndLisenter != null) {
                    mOnEndLisenter.onEndListener();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Stored for the next setRange and also applied to the current animator, if there is one.
     */
    public void setDuration(long duration) {
        mDuration = duration;
        if (mAnimator != null) {
            mAnimator.setDuration(duration);
        }
    }

    public void setPostfixString(String postfix) {
        // null becomes empty, so the text never shows "null".
        mPostfixString = postfix == null ? "" : postfix;
    }

    public void setOnEndLisenter(OnEndLisenter onEndLisenter) {
        mOnEndLisenter = onEndLisenter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the run, so the final value is still written but the end listener is
        // not called.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
