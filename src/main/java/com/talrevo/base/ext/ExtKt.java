package com.talrevo.base.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.talrevo.base.JLJZApi;
import com.talrevo.base.mode.YLuckRelevantEntry;
import com.talrevo.base.yok.YSwitchCallBack;
import com.talrevo.luck.mergedep.R;

import g.r;
import g.y.c.a;
import g.y.d.k_2;

public final class ExtKt {
   
    public static final Bitmap getFakeDrawable( Context $this$Drawable) {
        k_2.f($this$Drawable, "<this>");
        Bitmap bitmap = BitmapFactory.decodeResource($this$Drawable.getResources(), R.mipmap.t_l, null);
        k_2.e(bitmap, "decodeResource(this.resources, R.mipmap.t_l, null)");
        return bitmap;
    }

    
    public static final void getAllConfig( a<r> block) {
        k_2.f(block, "block");
        JLJZApi.getInstance().reqYSwitch(-1, new YSwitchCallBack() { 

            @Override
            public void success( YLuckRelevantEntry it) {
                block.invoke();
            }

            @Override
            public void error() {
                block.invoke();
                Log.e("wey", "getConfig error");
            }
        });
    }


}
