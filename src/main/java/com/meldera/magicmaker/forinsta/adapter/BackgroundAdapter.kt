/*
 * Shows a row of background thumbnails and tracks which one is picked. Binding draws each image,
 * gives the picked row a selected border and gives every other row a default border. A tap on the
 * thumbnail reports the choice to the host through EditCallBack and rebinds all rows so the border
 * moves.
 */
package com.meldera.magicmaker.forinsta.adapter

import android.content.Context
import android.view.View
import com.meldera.magicmaker.forinsta.R
import com.meldera.magicmaker.forinsta.adapter.base.BaseViewHolder
import com.meldera.magicmaker.forinsta.adapter.base.GenericAdapter
import com.meldera.magicmaker.forinsta.adapter.base.PositionListener
import com.meldera.magicmaker.forinsta.adapter.data.Data

class BackgroundAdapter(mContext: Context, mData: ArrayList<Any>, layoutId: Int) :
    GenericAdapter<Any>(mContext, mData, layoutId), PositionListener.ClickListener<Any> {

    private var selectedPosition: Int = 0
    /**
     * The adapter's context must implement EditCallBack, or this cast throws when the adapter is
     * constructed.
     */
    private var callback: EditCallBack = getContext() as EditCallBack

    override fun onItemClick(view: View?, position: Int, holder: Any) {

        if (view!!.id == R.id.filter_start_frame) {
            // The value is read from Data.mBackGroundData at the tapped position rather than from
            // this adapter's own list, so the two lists must line up by index.
            callback.onBackgroundChosen(Data.mBackGroundData[position])
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun bindItem(holder: BaseViewHolder?, item: Any, position: Int) {
        bindBackground(holder, item as Int, position)
    }

    fun bindBackground(holder: BaseViewHolder?, index: Int, position: Int) {
        holder!!.setImageResource(R.id.filter_start_frame, index)

        if (position == selectedPosition) {
            holder.setBackgroundRes(
                R.id.filter_start_frame,
                R.drawable.selected_image_border
            )
        } else {
            holder.setBackgroundRes(
                R.id.filter_start_frame,
                R.drawable.default_image_background_border
            )
        }

        holder.setClickListener(this, R.id.filter_start_frame)
    }
}
