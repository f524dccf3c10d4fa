/*
 * Restores the activity window's alpha to 1 when a popup closes; the context must be an Activity,
 * or the cast throws.
 */
package com.meldera.magicmaker.forinsta.weight

import android.app.Activity
import android.content.Context
import android.widget.PopupWindow

import com.meldera.magicmaker.forinsta.photo.ScreenUtil

class DismissListener(private val context: Context?) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        ScreenUtil.setWindowAlpha(context as Activity, 1f)
    }
}
