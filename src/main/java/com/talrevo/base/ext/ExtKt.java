/*
 * Holds two helpers written as extension-style statics. One decodes the t_l mipmap into a Bitmap.
 * The other asks DeviceRegistrar for switch data and runs a caller's block once the request ends,
 * on success or on failure.
 */
package com.talrevo.base.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.device.register.DeviceRegistrar;
import com.talrevo.base.mode.YLuckRelevantEntry;
import com.talrevo.base.yok.YSwitchCallBack;
import com.talrevo.luck.mergedep.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ExtKt {
   
    public static final Bitmap getFakeDrawable( Context context) {
        // The context is checked under the name "<this>" because it acts as the receiver.
        Intrinsics.checkNotNullParameter(context, "<this>");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.t_l, null);
        // decodeResource returns null when the resource cannot be decoded; this check then throws
        // rather than passing null back.
        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(this.resources, R.mipmap.t_l, null)");
        return bitmap;
    }

    
    public static final void getAllConfig( Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        DeviceRegistrar.INSTANCE.fetchSwitchData(-1, new YSwitchCallBack() { 

            @Override
            public void success( YLuckRelevantEntry it) {
                // The fetched entry is ignored, so block only signals that the request is done.
                block.invoke();
            }

            @Override
            public void error() {
                // Failure also runs block, so the caller continues the same way as on success and
                // only the log records the error.
                block.invoke();
                Log.e("wey", "getConfig error");
            }
        });
    }


}
