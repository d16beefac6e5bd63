/*
 * Static helpers in Kotlin extension-function form: the first parameter is the receiver, and it is
 * null-checked under the name "<this>". They resolve colors from a Context or a View, turn a theme
 * attribute into a resource id, and check the format of a mobile number.
 */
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

    public static final int contextColor(Context context, int colorId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getColor(context, colorId);
    }


    public static final int viewColor(View view, int colorId) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Delegates to contextColor using the view's own context.
        return contextColor(view.getContext(), colorId);
    }

    public static final int resolveResourceId(TypedValue typedValue, int attrId, Resources.Theme theme) {
        Intrinsics.checkNotNullParameter(typedValue, "<this>");
        Intrinsics.checkNotNullParameter(theme, "theme");
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.resourceId;
    }

    public static final boolean isValidMobile(String mobiles) {
        boolean flag = false;
        // A null input makes matcher throw NullPointerException, which is caught, so the method
        // returns false.
        try {
            // Needs exactly 11 digits: a 1, then 3–9, then nine more digits. For example,
            // "13812345678" passes and "12812345678" fails.
            Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
            Matcher m = p.matcher(mobiles);
            flag = m.matches();
        } catch (Exception e) {

        }
        return flag;

    }

}
