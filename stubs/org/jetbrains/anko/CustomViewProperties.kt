@file:JvmName("CustomViewPropertiesKt")

package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Stand-in for Anko's backgroundDrawable view property (Anko is not served by Maven Central).
 */
var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }
