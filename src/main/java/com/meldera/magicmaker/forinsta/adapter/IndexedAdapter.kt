/*
 * Shows image thumbnails with a marker over the selected one. Each item is a drawable resource id.
 * A tap on the image tells the host which entry was picked through onIndexSelected, records it as
 * selected and rebinds every row so only that row shows the marker.
 */
package com.meldera.magicmaker.forinsta.adapter

import android.content.Context
import android.view.View
import com.meldera.magicmaker.forinsta.R
import com.meldera.magicmaker.forinsta.adapter.base.BaseViewHolder
import com.meldera.magicmaker.forinsta.adapter.base.GenericAdapter
import com.meldera.magicmaker.forinsta.adapter.base.PositionListener

class IndexedAdapter(
    mContext: Context, mData: ArrayList<Any>, layoutId: Int
) : GenericAdapter<Any>(mContext, mData, layoutId), PositionListener.ClickListener<Any> {
    /**
     * Row 0 is marked as selected before any tap.
     */
    private var selectedPosition: Int = 0
    private var callback: EditCallBack = getContext() as EditCallBack

    override fun onItemClick(view: View?, position: Int, holder: Any) {

        if (view!!.id == R.id.start_frame) {
            // Row 0 reports 0 instead of its stored id. Any other row, for example 2, reports
            // data[2], which is the drawable id that row displays.
            if (position == 0) {
                callback.onIndexSelected(position)
            } else {
                callback.onIndexSelected(data[position] as Int)
            }
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun bindItem(holder: BaseViewHolder?, item: Any, position: Int) {
        bindIndex(holder, item as Int, position)
    }

    fun bindIndex(holder: BaseViewHolder?, index: Int, position: Int) {

        holder!!.setImageResource(R.id.start_frame, index)

        if (position == selectedPosition) {
            holder.setVisibilityValue(R.id.filter_mini_selected_item, View.VISIBLE)
        } else {
            holder.setVisibilityValue(R.id.filter_mini_selected_item, View.GONE)
        }

        holder.setClickListener(this, R.id.start_frame)
    }
}
