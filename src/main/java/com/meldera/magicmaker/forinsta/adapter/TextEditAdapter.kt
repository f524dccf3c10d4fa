/*
 * Shows colour swatches built from colour strings and highlights the tapped one. A tap passes the
 * swatch's colour string to the host through onTextDeleted, stores that row as selected and
 * rebinds all rows so the highlight background follows it.
 */
package com.meldera.magicmaker.forinsta.adapter

import android.content.Context
import android.view.View
import com.meldera.magicmaker.forinsta.R
import com.meldera.magicmaker.forinsta.adapter.base.BaseViewHolder
import com.meldera.magicmaker.forinsta.adapter.base.GenericAdapter
import com.meldera.magicmaker.forinsta.adapter.base.PositionListener

class TextEditAdapter(
    mContext: Context,
    mData: ArrayList<String>,
    layoutId: Int
) :
    GenericAdapter<String>(mContext, mData, layoutId),
    PositionListener.ClickListener<Any> {
    /**
     * -1 matches no row, so no swatch is highlighted until the first tap.
     */
    private var selectedPosition: Int = -1

    private var callback: EditCallBack = getContext() as EditCallBack

    override fun onItemClick(view: View?, position: Int, holder: Any) {

        if (view!!.id == R.id.text_mini_remove) {
            callback.onTextDeleted(data[position])
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun bindItem(holder: BaseViewHolder?, t: String, position: Int) {

        // Each string goes through Color.parseColor, so it must be a form that accepts, such as
        // "#FF0000", or binding throws.
        holder!!.setImageColor(R.id.text_mini_remove, t)

        if (position == selectedPosition) {
            holder.setVisibilityValue(R.id.text_mini_remove_background, View.VISIBLE)
        } else {
            holder.setVisibilityValue(R.id.text_mini_remove_background, View.GONE)
        }

        holder.setClickListener(this, R.id.text_mini_remove)

    }
}
