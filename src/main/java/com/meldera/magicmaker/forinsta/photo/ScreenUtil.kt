/*
 * Holds the display size and density read by init, and offers dp conversion and an animated window
 * alpha change. init must run before dpToPx, otherwise density is 0 and every value converts to
 * 0.5.
 */
package com.meldera.magicmaker.forinsta.photo

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log

@SuppressLint("StaticFieldLeak")
object ScreenUtil {

    private var screenWidth = 0
    private var screenHeight = 0
    private var density = 0f

    /**
     * 调整窗口透明度 从[activity.getWindow().getAttributes().alpha]至[alpha]
     * [ValueAnimator]动画实现
     * 动画过程中调用[Window.setAttributes]设置透明度
     */
    fun setWindowAlpha(activity: Activity, alpha: Float) {
        val window = activity.window
        val params = window.attributes
        // Starts from the window's current alpha, e.g. from 1.0 to 0.5 to dim it, over the
        // animator's default duration; the listener writes each step back.
        val animator = ValueAnimator.ofFloat(params.alpha, alpha)
        animator.addUpdateListener(AlphaAnimationListener(params, window))
        animator.start()
    }


    fun dpToPx(dp: Int): Float {
        // Adds 0.5 but returns a Float without truncating: density 2.0 and 10 dp give 20.5.
        return dp * density + 0.5f
    }

    fun init(context: Context?) {
        // A null context leaves earlier values in place.
        if (context == null) {
            return
        }
        val appContext = context.applicationContext
        val dm = appContext.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        density = dm.density
        Log.d("ScreenUtil", "screenWidth=$screenWidth" +
                " screenHeight=$screenHeight density=$density")
    }
}
