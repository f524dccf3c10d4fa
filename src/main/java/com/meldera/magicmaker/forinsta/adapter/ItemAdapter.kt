/*
 * Shows a grid of image thumbnails with no selection state. Each item is a drawable resource id
 * drawn into its cell, and a tap on the cell passes that same id to the host through onItemChosen.
 */
package com.meldera.magicmaker.forinsta.adapter

import android.content.Context
import android.view.View
import com.meldera.magicmaker.forinsta.R
import com.meldera.magicmaker.forinsta.adapter.base.BaseViewHolder
import com.meldera.magicmaker.forinsta.adapter.base.GenericAdapter
import com.meldera.magicmaker.forinsta.adapter.base.PositionListener

class ItemAdapter(
    mContext: Context,
    mData: ArrayList<Any>,
    layoutId: Int
) :
    GenericAdapter<Any>(mContext, mData, layoutId),
    PositionListener.ClickListener<Any> {
    private var callback: EditCallBack = getContext() as EditCallBack

    override fun onItemClick(view: View?, position: Int, holder: Any) {

        if (view!!.id == R.id.mini_grid_item) {
            // The position here is the one captured when the cell was bound, so the id sent is the
            // one that cell displays.
            callback.onItemChosen(data[position] as Int)
        }
    }

    override fun bindItem(holder: BaseViewHolder?, item: Any, position: Int) {
        bindPosition(holder, item as Int, position)
    }

    fun bindPosition(holder: BaseViewHolder?, index: Int, position: Int) {
        holder!!.setImageResource(R.id.mini_grid_item, index)
        holder.setClickListener(this, R.id.mini_grid_item)
    }
}
