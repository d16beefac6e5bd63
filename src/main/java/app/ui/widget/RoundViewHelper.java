/*
 * Builds a view's background from styled attributes: a left-to-right gradient when both start and
 * end colors are non-transparent, otherwise a solid color, each with per-corner or uniform radius
 * and an optional dashed stroke. The constructor reads the attributes, and setBackgroundColor and
 * setCornerRadius store a value and rebuild through updateBackground. Pressed-state colors use
 * Integer.MAX_VALUE as their unset marker, and updateBackground falls back to the normal value for
 * any unset one. Two GradientDrawables are reused and restyled on each update.
 */
package app.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.my.wifi.onekey.R;

/**
 * 用于给view设置圆角和渐变色及背景选择器功能
 */
public class RoundViewHelper {
    public int backgroundColor;
    public int startColor;
    public int endColor;
    /**
     * Defaults to Integer.MAX_VALUE when the attribute is absent, meaning no pressed color; the
     * same marker applies to the other pressed fields and pressedTextColor.
     */
    public int pressedColor;
    public int pressedStartColor;
    public int pressedEndColor;
    public int cornerRadius;

    public boolean widthHeightEqual;
    public boolean radiusHalfHeight;
    public int cornerTopLeft;
    public int cornerTopRight;
    public int cornerBottomLeft;
    public int cornerBottomRight;
    /**
     * Defaults to true; when true a solid background gets a RippleDrawable instead of a
     * pressed-state list, while gradients use a state list either way.
     */
    public boolean useStateList;

    public int strokeWidth;
    public int dashGap;
    public int dashWidth;

    public int strokeColor;
    public int pressedStrokeColor;
    public int pressedTextColor;

    public GradientDrawable normalDrawable = new GradientDrawable();
    public GradientDrawable pressedDrawable = new GradientDrawable();
    /**
     * Shared by both drawables: holds an x and y radius for top-left, top-right, bottom-right and
     * bottom-left in that order, as GradientDrawable.setCornerRadii expects.
     */
    public float[] cornerRadii = new float[8];

    public View view;
    public Context context;

    public RoundViewHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        readStyledAttributes(context, attrs);
    }

    public final void readStyledAttributes(Context context, AttributeSet attrs) {
        // Values are read by raw index into the RoundTextView styleable array, so each index must
        // match that attribute's position in it; the array is recycled at the end and must not be
        // read after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        backgroundColor = typedArray.getColor(0, Color.TRANSPARENT);
        startColor = typedArray.getColor(5, Color.TRANSPARENT);
        endColor = typedArray.getColor(1, Color.TRANSPARENT);
        pressedColor = typedArray.getColor(2, Integer.MAX_VALUE);
        pressedStartColor = typedArray.getColor(4, Integer.MAX_VALUE);
        pressedEndColor = typedArray.getColor(3, Integer.MAX_VALUE);
        cornerRadius = typedArray.getDimensionPixelSize(6, 0);
        strokeWidth = typedArray.getDimensionPixelSize(18, 0);
        strokeColor = typedArray.getColor(14, Color.TRANSPARENT);
        pressedStrokeColor = typedArray.getColor(17, Integer.MAX_VALUE);
        dashGap = typedArray.getDimensionPixelSize(15, 0);
        dashWidth = typedArray.getDimensionPixelSize(16, 0);
        pressedTextColor = typedArray.getColor(19, Integer.MAX_VALUE);
        radiusHalfHeight = typedArray.getBoolean(11, false);
        widthHeightEqual = typedArray.getBoolean(13, false);
        cornerTopLeft = typedArray.getDimensionPixelSize(9, 0);
        cornerTopRight = typedArray.getDimensionPixelSize(10, 0);
        cornerBottomLeft = typedArray.getDimensionPixelSize(7, 0);
        cornerBottomRight = typedArray.getDimensionPixelSize(8, 0);
        useStateList = typedArray.getBoolean(12, true);
        typedArray.recycle();
    }

    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        updateBackground();
    }

    /**
     * 设置圆角
     */
    public void setCornerRadius(int cornerRadius) {
        // Unlike the attribute value, which is already in pixels, the argument here is in dp and
        // is converted first.
        this.cornerRadius = dpToPx(cornerRadius);
        updateBackground();
    }

    public boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return widthHeightEqual;
    }

    /**
     * dp转px
     */
    public int dpToPx(float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (value * scale + 0.5f);
    }

    public final void applyGradientBackground(GradientDrawable gd, int backgroundStartColor, int backgroundEndColor, int strokeColor) {
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gd.setColors(new int[]{backgroundStartColor, backgroundEndColor});
        // Any non-zero corner switches to per-corner radii and ignores cornerRadius; corners left
        // at 0 stay square, so setting only cornerTopLeft to 8 rounds just that corner.
        if (cornerTopLeft > 0 || cornerTopRight > 0 || cornerBottomRight > 0 || cornerBottomLeft > 0) {
            cornerRadii[0] = cornerTopLeft;
            cornerRadii[1] = cornerTopLeft;
            cornerRadii[2] = cornerTopRight;
            cornerRadii[3] = cornerTopRight;
            cornerRadii[4] = cornerBottomRight;
            cornerRadii[5] = cornerBottomRight;
            cornerRadii[6] = cornerBottomLeft;
            cornerRadii[7] = cornerBottomLeft;
            gd.setCornerRadii(cornerRadii);
        } else {
            gd.setCornerRadius(cornerRadius);
        }
        // Stroke width, dash width and dash gap come from the fields, so normal and pressed
        // drawables differ only in colors.
        gd.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
    }

    public final void applySolidBackground(GradientDrawable gd, int backgroundColor, int strokeColor) {
        // Same corner and stroke rules as applyGradientBackground, with one fill color instead of
        // a gradient.
        gd.setColor(backgroundColor);
        if (cornerTopLeft > 0 || cornerTopRight > 0 || cornerBottomRight > 0 || cornerBottomLeft > 0) {
            cornerRadii[0] = cornerTopLeft;
            cornerRadii[1] = cornerTopLeft;
            cornerRadii[2] = cornerTopRight;
            cornerRadii[3] = cornerTopRight;
            cornerRadii[4] = cornerBottomRight;
            cornerRadii[5] = cornerBottomRight;
            cornerRadii[6] = cornerBottomLeft;
            cornerRadii[7] = cornerBottomLeft;
            gd.setCornerRadii(cornerRadii);
        } else {
            gd.setCornerRadius(cornerRadius);
        }
        gd.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
    }

    @SuppressLint("ObsoleteSdkInt")
    public void updateBackground() {
        // A new StateListDrawable is built each call, while normalDrawable and pressedDrawable are
        // the same objects restyled in place.
        StateListDrawable bg = new StateListDrawable();
        if (useStateList) {
            // Color.TRANSPARENT is 0 and doubles as the no-gradient marker, so a gradient with a
            // fully transparent end color takes the solid path.
            if (startColor != Color.TRANSPARENT && endColor != Color.TRANSPARENT) {
                //1.渐变色
                applyGradientBackground(normalDrawable, startColor, endColor, strokeColor);
                // The normal drawable is registered for the not-pressed state only; in the
                // following test && binds tighter than ||, so a pressed drawable is added when
                // both pressed gradient colors are set or when a pressed stroke color is set.
                bg.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                //2.渐变点击色
                if (pressedStartColor != Integer.MAX_VALUE && pressedEndColor != Integer.MAX_VALUE || pressedStrokeColor != Integer.MAX_VALUE) {
                    // Each unset pressed value falls back to its normal value, as for solid colors.
                    applyGradientBackground(pressedDrawable, pressedStartColor == Integer.MAX_VALUE ? startColor : pressedStartColor,
                            pressedEndColor == Integer.MAX_VALUE ? endColor : pressedEndColor,
                            pressedStrokeColor == Integer.MAX_VALUE ? strokeColor : pressedStrokeColor);
                    bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
                view.setBackground(bg);
            } else {
                //1.固定色
                applySolidBackground(normalDrawable, backgroundColor, strokeColor);
                // The ripple color list gives pressedColor for pressed, focused and activated
                // states and backgroundColor otherwise, drawn over normalDrawable with no mask.
                RippleDrawable rippleDrawable = new RippleDrawable(createColorStateList(backgroundColor, pressedColor), normalDrawable, null);
                view.setBackground(rippleDrawable);
            }
        } else {
            if (startColor != Color.TRANSPARENT && endColor != Color.TRANSPARENT) {
                //1.渐变色
                applyGradientBackground(normalDrawable, startColor, endColor, strokeColor);
                bg.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                //2.渐变点击色
                if (pressedStartColor != Integer.MAX_VALUE && pressedEndColor != Integer.MAX_VALUE || pressedStrokeColor != Integer.MAX_VALUE) {
                    // Each unset pressed value falls back to its normal value, as for solid colors.
                    applyGradientBackground(pressedDrawable, pressedStartColor == Integer.MAX_VALUE ? startColor : pressedStartColor,
                            pressedEndColor == Integer.MAX_VALUE ? endColor : pressedEndColor,
                            pressedStrokeColor == Integer.MAX_VALUE ? strokeColor : pressedStrokeColor);
                    bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
            } else {
                //1.固定色
                applySolidBackground(normalDrawable, backgroundColor, strokeColor);
                bg.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                // A pressed drawable is added if either the pressed fill or the pressed stroke is
                // set; with only pressedStrokeColor set, the fill stays backgroundColor and just
                // the stroke changes.
                if (pressedColor != Integer.MAX_VALUE || pressedStrokeColor != Integer.MAX_VALUE) {
                    int pressedBackgroundColor = pressedColor == Integer.MAX_VALUE ? backgroundColor : pressedColor;
                    int pressedStroke = pressedStrokeColor == Integer.MAX_VALUE ? strokeColor : pressedStrokeColor;
                    applySolidBackground(pressedDrawable, pressedBackgroundColor, pressedStroke);
                    bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }

            }
            view.setBackground(bg);
        }
        // The text gets a two-entry list: the TextView's current default color when not pressed
        // and pressedTextColor when pressed.
        if (view instanceof TextView && pressedTextColor != Integer.MAX_VALUE) {
            ColorStateList textColors = ((TextView) view).getTextColors();
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}},
                    new int[]{textColors.getDefaultColor(), pressedTextColor}
            );
            ((TextView) view).setTextColor(colorStateList);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final ColorStateList createColorStateList(int normal, int pressed) {
        // ColorStateList picks the first entry whose states match, so the empty catch-all must
        // stay last; placed earlier it would shadow the pressed, focused and activated entries.
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int i = 0;

        states[i] = new int[]{android.R.attr.state_pressed};
        colors[i] = pressed;
        i++;

        states[i] = new int[]{android.R.attr.state_focused};
        colors[i] = pressed;
        i++;

        states[i] = new int[]{android.R.attr.state_activated};
        colors[i] = pressed;
        i++;

        states[i] = new int[]{};
        colors[i] = normal;

        return new ColorStateList(states, colors);
    }

}
