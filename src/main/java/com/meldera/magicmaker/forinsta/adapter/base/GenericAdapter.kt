/*
 * Base RecyclerView adapter that inflates every row from a single layout id into a BaseViewHolder
 * and leaves drawing each item to subclasses through bindItem. Binding first stores the position
 * in the holder and then calls bindItem with that position's element, so click listeners attached
 * inside bindItem carry the correct position.
 */
package com.meldera.magicmaker.forinsta.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class GenericAdapter<T>(
    private var mContext: Context,
    private var mData: ArrayList<T>,
    private var layoutId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var inflatedView: View? = null
    abstract fun bindItem(holder: BaseViewHolder?, t: T, position: Int)

    val data: ArrayList<T>
        get() = mData

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseViewHolder: BaseViewHolder =
            holder as BaseViewHolder
        baseViewHolder.setTag(position)
        bindItem(baseViewHolder, data.get(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        inflatedView = (mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(layoutId, parent, false)
        return BaseViewHolder(
            inflatedView!!
        )
    }

    fun getContext(): Context {
        return mContext
    }
}
