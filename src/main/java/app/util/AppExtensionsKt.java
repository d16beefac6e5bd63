package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * 主模块扩展函数
 */

public final class AppExtensionsKt {

    public static final int contextColor(Context $this$contextColor, int colorId) {
        Intrinsics.checkNotNullParameter($this$contextColor, "<this>");
        return ContextCompat.getColor($this$contextColor, colorId);
    }


    public static final int viewColor(View $this$viewColor, int colorId) {
        Intrinsics.checkNotNullParameter($this$viewColor, "<this>");
        Context context = $this$viewColor.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return contextColor(context, colorId);
    }

    /**
     * Writes the resolved value into the receiver TypedValue and resolves references. The boolean
     * result of resolveAttribute is ignored.
     */
    public static final int resolveResourceId(TypedValue $this$resolveResourceId, int attrId, Resources.Theme theme) {
        Intrinsics.checkNotNullParameter($this$resolveResourceId, "<this>");
        Intrinsics.checkNotNullParameter(theme, "theme");
        theme.resolveAttribute(attrId, $this$resolveResourceId, true);
        return $this$resolveResourceId.resourceId;
    }

    /**
     * Needs exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. For example,
     * "13000000000" passes, while "12000000000" and "1300000000" fail.
     */
    public static final boolean isValidMobile(String mobiles) {
        boolean flag = false;
        // Null input throws inside the try and is reported as false.
        try {
            Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
            Intrinsics.checkNotNullExpressionValue(p, "compile(\"^1[3-9]\\\\d{9}$\")");
            Matcher m = p.matcher(mobiles);
            Intrinsics.checkNotNullExpressionValue(m, "p.matcher(mobiles)");
            flag = m.matches();
        } catch (Exception e) {

        }
        return flag;

    }

}
