/*
 * setImage keeps the address only as the content description.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/** Stand-in for TopOn's image view (com.anythink.nativead.api.ATNativeImageView): nothing is downloaded, a plain colour stands for the image. */
public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        setContentDescription(url);
        setImageDrawable(new ColorDrawable(Color.rgb(0xFF, 0x98, 0x00)));
    }
}
