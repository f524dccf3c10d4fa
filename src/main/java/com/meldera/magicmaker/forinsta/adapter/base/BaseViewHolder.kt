/*
 * Wraps one inflated row and offers chainable setters that find a child by id and change its
 * image, background, visibility or click handling. The adapter stores the row's position in the
 * holder before binding. setClickListener then builds a PositionListener around that stored
 * position, so taps report the row as it was last bound.
 */
package com.meldera.magicmaker.forinsta.adapter.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    fun <T : View> findView(@IdRes viewId: Int): T? {
        return rootView!!.findViewById<T>(viewId)
    }

    // Position of the bound item, handed to the click listeners
    private var tag: Int? = 0
    private var rootView: View? = itemView

    fun setImageResource(@IdRes viewId: Int, @DrawableRes resId: Int): BaseViewHolder {
        // Each setter asserts that the child exists, so an id missing from the row layout throws
        // NullPointerException here.
        val view =
            findView<View>(viewId)!! as ImageView?

        view?.setImageResource(resId)
        return this
    }

    fun setImageColor(@IdRes viewId: Int, color: String): BaseViewHolder {
        val view =
            findView<View>(viewId)!! as ImageView?

        view?.setImageDrawable(ColorDrawable(Color.parseColor(color)))
        return this
    }

    fun setClickListener(
        clickListener: PositionListener.ClickListener<Any>?, vararg viewIds: Int
    ): BaseViewHolder {
        // Each call makes a new listener that replaces the previous one on each view, so a
        // recycled row reports its current position rather than an old one.
        val listener = PositionListener(this.tag!!, this)
        listener.setClickListener(clickListener)
        for (viewId in viewIds) {
            findView<View>(viewId)!!.setOnClickListener(listener)
        }
        return this
    }


    fun setTag(tag: Int?) {
        this.tag = tag
    }

    fun setBackgroundRes(@IdRes viewId: Int, @DrawableRes resId: Int): BaseViewHolder {
        val view =
            findView<View>(viewId)!!

        view.setBackgroundResource(resId)
        return this
    }

    fun setVisibilityValue(@IdRes viewId: Int, visibility: Int): BaseViewHolder {
        val view =
            findView<View>(viewId)!!

        view.visibility = visibility
        return this
    }
}
