/*
 * Draws a speedometer-style gauge: a 240-degree gradient track, nine scale labels on a nonlinear
 * scale, and a needle turned to the current value. A caller passes a raw reading to
 * setCreditValue, which divides it by 1024 and animates currentValue. Each animation frame
 * invalidates the view, and onDraw turns the value into degrees with valueToDegree, using that
 * angle both to rotate the needle and to decide which labels are lit. onMeasure must run before
 * drawing, because it fills in the centre, the arc and text rectangles and the label radius that
 * onDraw and getLabelPosition read.
 */
package com.my.wifi.onekey.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SpeedTestView extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so the track starts at 150 (lower left) and
     * ends at 150 + 240 = 390, which is 30 (lower right), leaving a 120-degree gap at the bottom.
     */
    public int startAngle = 150;
    public int sweepAngle = 240;
    public int padding = 0;
    public float basePadding;
    public int trackColor;
    public float centerX, centerY;
    public float currentValue = 0;
    public RectF arcRect;
    public RectF innerRect;
    public Paint arcPaint;
    public int[] gradientColors;
    public Path needlePath;
    public static final int whiteColor = Color.parseColor("#ffffff");

    public int strokeWidth;
    public int tickStrokeWidth;
    public String[] scaleLabels;
    public RectF textRect;
    public int textRadius;
    public SimpleDateFormat dateFormat;

    public ValueAnimator animator;
    /**
     * Margin in degrees kept at the start and end of the scale, so the usable span is 240 - 2 =
     * 238 degrees.
     */
    public int markOffset = 1;
    public Paint textPaint;

    public SpeedTestView(Context context) {
        this(context, null);
    }

    public SpeedTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackColor = Color.parseColor("#1affffff");
        gradientColors = new int[]{0x4bffffff, 0xb3ffffff};
        // Nine labels bound eight equal angular segments, and valueToDegree uses the same break
        // points.
        scaleLabels = new String[]{"0", "1", "2", "5", "10", "25", "50", "75", "100"};
        initView();
    }


    public final void initView() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        strokeWidth = dpToPx(8);
        tickStrokeWidth = dpToPx(1);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        arcPaint.setColor(Color.WHITE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(trackColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(10));

        arcRect = new RectF();
        innerRect = new RectF();
        needlePath = new Path();
        textRect = new RectF();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The largest of the four paddings is applied on every side, so the square drawing area
        // stays centred.
        padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(padding, padding, padding, padding);
        basePadding = padding;

        int w = dpToPx(220);
        w = resolveSize(w, widthMeasureSpec);
        // Height is 50dp less than the width, cutting off the empty space below the open bottom of
        // the arc; the centre is still taken from the width, so it sits in the middle of a full
        // square.
        setMeasuredDimension(w, w - dpToPx(50));
        centerX = centerY = getMeasuredWidth() / 2f;

        // Inset by half the stroke width, so the thick stroke, which is centred on this oval,
        // stays inside the padding.
        arcRect.set(
                basePadding + strokeWidth / 2,
                basePadding + strokeWidth / 2,
                getMeasuredWidth() - basePadding - strokeWidth / 2,
                getMeasuredWidth() - basePadding - strokeWidth / 2
        );
        innerRect.set(
                basePadding + strokeWidth,
                basePadding + strokeWidth,
                getMeasuredWidth() - basePadding - strokeWidth,
                getMeasuredWidth() - basePadding - strokeWidth
        );

        arcPaint.setTextSize(spToPx(10));

        // Labels sit on a circle 25dp inside the track; the rectangle is square, so half its width
        // serves as the radius.
        textRect.set(
                basePadding + strokeWidth / 2 + dpToPx(25),
                basePadding + strokeWidth / 2 + dpToPx(25),
                getMeasuredWidth() - basePadding - strokeWidth / 2 - dpToPx(25),
                getMeasuredWidth() - basePadding - strokeWidth / 2 - dpToPx(25)
        );
        textRadius = (int) (textRect.width() / 2f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arcPaint.setColor(whiteColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        // The gradient is rotated to 149 degrees, so its dimmest colour begins just before the
        // track's start and brightens clockwise along the arc.
        SweepGradient mSweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(startAngle - 1, centerX, centerY);
        mSweepGradient.setLocalMatrix(matrix);
        arcPaint.setShader(mSweepGradient);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
        float sweep = valueToDegree(currentValue);
        arcPaint.setAlpha(255);
        arcPaint.setColor(whiteColor);

        float end = sweepAngle - markOffset * 2;
        float half = sweepAngle / 2f;
        // With the default angles this is (int)(238 / 8) = 29 degrees per segment.
        int degreeDis = (int) (end / 8);

        arcPaint.setStrokeWidth(tickStrokeWidth);
        arcPaint.setShader(null);
        canvas.save();
        arcPaint.setStyle(Paint.Style.FILL);

        float currentTextDegree;
        String subText;
        int start = 270;
        // The middle label "10" is placed straight up (canvas 270, math angle 90) and is lit once
        // the needle passes the 120-degree midpoint.
        textPaint.setColor(sweep > half ? Color.WHITE : trackColor);
        subText = scaleLabels[4];
        PointF point = getLabelPosition(invertAngle(270), subText);
        canvas.drawText(subText, point.x, point.y, textPaint);
        for (int i = 0; i < 4; i++) {
            // Labels 0, 1, 2 and 5 light at 1, 30, 59 and 88 degrees and are placed at canvas
            // angles 154, 183, 212 and 241, counting back from the top.
            currentTextDegree = markOffset + i * degreeDis;
            arcPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(sweep >= currentTextDegree ? Color.WHITE : trackColor);
            subText = scaleLabels[i];
            point = getLabelPosition(invertAngle(start - (4 - i) * degreeDis), subText);
            canvas.drawText(subText, point.x, point.y, textPaint);
        }
        canvas.restore();

        canvas.save();
        half = sweepAngle / 2f;
        for (int i = 0; i < 4; i++) {
            // Each pass adds one segment to half, so labels 25, 50, 75 and 100 light at 149, 178,
            // 207 and 236 degrees and are placed at canvas angles 299, 328, 357 and 386.
            currentTextDegree = half + degreeDis;
            half = currentTextDegree;
            subText = scaleLabels[i + 5];
            textPaint.setColor(sweep >= currentTextDegree ? Color.WHITE : trackColor);
            point = getLabelPosition(invertAngle(start + (i + 1) * degreeDis), subText);
            canvas.drawText(subText, point.x, point.y, textPaint);

        }
        canvas.restore();

        canvas.save();
        float needle = sweepAngle / 2f;
        // The needle path points straight up (canvas 270), so rotating by sweep - 120 maps sweep 0
        // to the start angle 150 and sweep 240 to the end angle 30.
        canvas.rotate(sweep - needle, centerX, centerY);
//指针
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(Color.WHITE);
        {
            // Quadrilateral 63dp long, 8dp wide at the centre and 3dp wide at the tip.
            needlePath.reset();
            needlePath.moveTo(centerX, centerY - dpToPx(63));
            needlePath.rLineTo(-dpToPx(3), 0);
            needlePath.rLineTo(-dpToPx(3), dpToPx(63));
            needlePath.rLineTo(dpToPx(8), 0);
            needlePath.rLineTo(-dpToPx(3), -dpToPx(63));
            needlePath.close();
        }
        canvas.drawPath(needlePath, arcPaint);
        arcPaint.setShader(null);
        canvas.restore();

    }

    /**
     * Turns a clockwise canvas angle into the counter-clockwise math angle that getLabelPosition
     * expects, e.g. 154 becomes 206.
     */
    public final double invertAngle(double current) {
        return 360 - current;
    }

    /**
     * Every branch works out to x = centre + r·cos(a) and y = centre − r·sin(a); the y subtraction
     * makes math angles line up with the canvas's downward y axis. For 90 this gives the top
     * centre of textRect.
     */
    public final PointF getLabelPosition(double current, String text) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float x;
        float y;
        if (current <= 90 && current >= 0) {
            y = textRect.top + (textRect.width() / 2f) - (float) (Math.sin(Math.toRadians(current)) * textRadius);
            x = textRect.left + (textRect.width() / 2f) + (float) Math.abs(Math.cos(Math.toRadians(current)) * textRadius);
        } else if (current > 90 && current <= 180) {
            y = textRect.top + (textRect.width() / 2f) - (float) (Math.sin(Math.toRadians(current)) * textRadius);
            x = textRect.left + (textRect.width() / 2f) - (float) Math.abs(Math.cos(Math.toRadians(current)) * textRadius);
        } else if (current > 180 && current <= 270) {
            y = textRect.top + (textRect.width() / 2f) - (float) (Math.sin(Math.toRadians(current)) * textRadius);
            x = textRect.left + (textRect.width() / 2f) - (float) Math.abs(Math.cos(Math.toRadians(current)) * textRadius);
        } else {
            y = textRect.top + (textRect.width() / 2f) - (float) (Math.sin(Math.toRadians(current)) * textRadius);
            x = textRect.left + (textRect.width() / 2f) + (float) Math.abs(Math.cos(Math.toRadians(current)) * textRadius);
        }
        // Shifts the point down by the text height, so the baseline falls below the computed point
        // and the glyphs sit at it rather than above it.
        y += bounds.height();
        return new PointF(x, y);
    }

    public final int dpToPx(int dp) {
        // Uses the system display metrics and truncates toward zero; for example, 8dp at density
        // 2.75 gives 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 按分段规律计算每个值对应的角度<br/>
     * 0 ~ 1 M/S ---> 0 ~ (递增角度)<br>
     * 1 ~ 2 M/S ---> (递增) ~ (2x递增)<br>
     * 2 ~ 5 M/S ---> (2x递增) ~ (3x递增)<br>
     * 5 ~ 10 M/S---> (3x递增) ~ (4x递增)<br>
     * 10 ~ 25 M/S---> (4x递增) ~ (5x递增)<br>
     * 25 ~ 50 M/S---> (5x递增) ~ (6x递增)<br>
     * 50 ~ 75 M/S---> (6x递增) ~ (7x递增)<br>
     * 75 ~ 100 M/S---> (7x递增) ~ (8x递增)<br>
     * 大于100M/S 固定到最大角度<br>
     *
     * @param value  网絡速度值
     * @return 转换成的角度
     */
    public final float valueToDegree(float value) {
        // Zero and negative values leave the needle at the start of the scale.
        if (value <= 0) {
            return 0;
        }
        float degree;
        float end = sweepAngle - markOffset * 2;
        int degreeDis = (int) (end / 8);
        // Each tier adds a linear fraction of one segment to the tiers below it; for example, 7
        // lands in the 5–10 tier as 1 + 3·29 + 29·(2/5) = 99.6 degrees.
        if (value <= 1) {
            //第一层
            degree = (float) (markOffset + degreeDis * (value / 1d));

        } else if (value <= 2) {
            //第二层
            degree = (float) (markOffset + degreeDis + degreeDis * ((value - 1) / 1d));

        } else if (value <= 5) {
            //第三層
            degree = (float) (markOffset + degreeDis * 2 + degreeDis * ((value - 2) / 3d));
        } else if (value <= 10) {
            //第四层
            degree = (float) (markOffset + degreeDis * 3 + degreeDis * ((value - 5) / 5d));

        } else if (value <= 25) {
            //第五层
            degree = (float) (markOffset + degreeDis * 4 + degreeDis * ((value - 10) / 15d));

        } else if (value <= 50) {
            //第六层
            degree = (float) (markOffset + degreeDis * 5 + degreeDis * ((value - 25) / 25d));

        } else if (value <= 75) {
            //第七层
            degree = (float) (markOffset + degreeDis * 6 + degreeDis * ((value - 50) / 25d));

        } else if (value <= 100) {
            //第八层
            degree = (float) (markOffset + degreeDis * 7 + degreeDis * ((value - 75) / 25d));

        } else {
            // Values above 100 return the full usable span of 238 degrees.
            degree = end;
        }

        return degree;
    }

    /**
     * Builds the format object on the first call and then reuses it, returning today's date as
     * yyyy-MM-dd after an evaluation-time prefix.
     */
    private String getFormatTimeStr() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
        return String.format("评估时间:%s", dateFormat.format(new Date()));
    }

    /**
     * Returns the scaled value being shown (mid-animation if one is running), not the raw value
     * passed to setCreditValue.
     */
    public double getCreditValue() {
        return currentValue;
    }


    public void setCreditValue(float creditValue) {
        // Negative input and a reading that scales to the value already shown are ignored, so no
        // animation starts.
        if (this.currentValue == (float) (creditValue / 1024d) || creditValue < 0) {
            return;
        }
        float fromVal = currentValue;
        // A raw reading of 5120 becomes 5.0 on the gauge scale.
        float toVal = (float) (creditValue / 1024d);

        // Any running animation is cancelled first, so two animators never write currentValue at
        // once; the new one starts from wherever the needle currently is.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(fromVal, toVal).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation so it does not keep invalidating a view that is no longer
        // attached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
