/*
 * Applies each animated alpha step to a window; ScreenUtil.setWindowAlpha creates one per
 * animation.
 */
package com.meldera.magicmaker.forinsta.photo

import android.animation.ValueAnimator
import android.view.Window
import android.view.WindowManager

internal class AlphaAnimationListener(private val params: WindowManager.LayoutParams, private val window: Window) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // The cast holds because setWindowAlpha builds the animator with ofFloat.
        params.alpha = animation!!.animatedValue as Float
        // Reassigning attributes is what makes the window apply the new alpha; changing params
        // alone shows nothing.
        window.attributes = params // 设置属性
    }
}
