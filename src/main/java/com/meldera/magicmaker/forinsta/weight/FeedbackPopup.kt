/*
 * Full-screen popup inflated from common_popup with feedback, privacy and close actions, each of
 * which dismisses it. show dims the activity window to 0.6 alpha, and DismissListener sets it back
 * to 1 on every dismiss, so the dimming always ends when the popup closes. Pass the same activity
 * to the constructor and to show, so that the activity whose window is dimmed is the one restored.
 */
package com.meldera.magicmaker.forinsta.weight

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.meldera.magicmaker.forinsta.PrivacyActivity
import com.meldera.magicmaker.forinsta.R
import com.meldera.magicmaker.forinsta.photo.ScreenUtil

class FeedbackPopup(context: Context?) : PopupWindow(context) {
    lateinit var ivClose: ImageView

    /**
     * Builds the views during construction, so show can be called right away.
     */
    init {
        initView(context)
    }

    fun initView(context: Context?) {
        contentView = View.inflate(context, R.layout.common_popup, null)
        ivClose = contentView.findViewById(R.id.iv_back)
        var feedback = contentView.findViewById<TextView>(R.id.tv_popup_feedback)
        feedback.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                sendFeedbackEmail(context,"feedback@mail.example")
                dismiss()
            }
        })
        var privacy = contentView.findViewById<TextView>(R.id.tv_popup_privacy)
        privacy.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intent=Intent(context, PrivacyActivity::class.java)
                context!!.startActivity(intent)
                dismiss()
            }
        })
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // Focusable so the popup takes key input; the transparent background keeps only the layout
        // visible.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnDismissListener(DismissListener(context))
        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }
    /**
     * Centered on the screen with no offset, then the activity window is dimmed until dismiss.
     */
    fun show(context: Activity) {
        showAtLocation(contentView, Gravity.CENTER, 0, 0)
        ScreenUtil.setWindowAlpha(context, 0.6f)
    }

    /**
     * Sends an ACTION_SEND chooser with an octet-stream type; a blank address adds no EXTRA_EMAIL,
     * and FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
     */
    fun sendFeedbackEmail(context: Context?, emailTo: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/octet-stream"
        if (!TextUtils.isEmpty(emailTo)) intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(emailTo)
        )
        context!!.startActivity(
            Intent.createChooser(intent, "Please choose you client to send!")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
