/*
 * Lays out children as a ConstraintLayout and hands rounded-background styling to a
 * RoundViewHelper built from the view's XML attributes. onMeasure asks the helper whether the view
 * should be square. After each layout, onLayout either sets the corner radius to half the current
 * height or asks the helper to update its background.
 */
package com.my.wifi.onekey.view.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.widget.RoundViewHelper;


public final class RoundConstraintLayout extends ConstraintLayout {

    public RoundViewHelper delegate;

    public final RoundViewHelper getDelegate() {
        return this.delegate;
    }

    /**
     * The helper is assigned only after the super constructor returns, so it must exist before the
     * first measure or layout pass, which both read it.
     */
    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        delegate = new RoundViewHelper(this, context, attrs);
    }

    public RoundConstraintLayout(Context context) {
        this(context, null, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only applies once a size is known; the first pass uses the parent's specs. One spec for
        // both sides makes the view square.
        if (this.delegate.isWidthHeightEqual() && this.getWidth() > 0 && this.getHeight() > 0) {
            // Example: after a 120x80 layout, the next pass measures at exactly 120 on both sides.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(this.getWidth(), this.getHeight()), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.delegate.isRadiusHalfHeight()) {
            // Integer division: a height of 45 gives a radius of 22.
            this.delegate.setCornerRadius(this.getHeight() / 2);
        } else {
            this.delegate.updateBackground();
        }

    }
}
