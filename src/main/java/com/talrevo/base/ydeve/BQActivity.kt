/*
 * Reads the internal Window styleable array through reflection and passes the themed TypedArray to
 * ActivityInfo's hidden static isTranslucentOrFloating. Only when that returns true does
 * fixOrientation reach the private mActivityInfo field and reset its screenOrientation.
 */
package com.talrevo.base.ydeve

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Field

/**
 * On API 26, clears the requested orientation of translucent or floating activities.
 */
abstract class BQActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation()
        }
        // The orientation is rewritten before super.onCreate, so the base class's creation logic
        // already sees the cleared value.
        super.onCreate(savedInstanceState)
    }

    private fun isTranslucentOrFloating():Boolean {
        var result = false
        var m: java.lang.reflect.Method? = null
        try {
            val styleableClass = Class.forName("com.android.internal.R.styleable")
            val windowStyleable = styleableClass.getField("Window")[null] as IntArray
            val typedArray = obtainStyledAttributes(windowStyleable)
            m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            // The hidden method is static, so it is invoked with a null receiver. Any reflection
            // failure returns false, and the fix is skipped.
            result = m.invoke(null, typedArray) as Boolean
            typedArray.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        try {
            m?.isAccessible = false
        } catch (e: Exception) {
        }
        return result
    }

    private fun fixOrientation(): Boolean {
        var result = false
        try{
            val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.setAccessible(true)
            (field.get(this) as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.setAccessible(false)
            // The result reports success, but onCreate ignores it.
            result = true
        }catch (e: Exception){
            e.printStackTrace()
        }
        return result
    }
}
