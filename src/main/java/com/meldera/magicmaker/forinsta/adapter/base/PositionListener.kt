/*
 * Turns Android's view listener interfaces into item-level callbacks. An instance is created with
 * a fixed position and holder. Each Android event is forwarded, together with those two values, to
 * the matching typed listener, and is dropped when that listener is unset. The nested interfaces
 * define the callback shapes an adapter implements, as the edit adapters do with ClickListener.
 */
package com.meldera.magicmaker.forinsta.adapter.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton

// Forwards view events to the set listeners together with the item position and holder
class PositionListener(
    private val position: Int,
    private val holder: Any
) :
    CompoundButton.OnCheckedChangeListener,
    View.OnLongClickListener,
    View.OnClickListener,
    TextWatcher {

    /**
     * Every listener starts null, and each event handler checks its listener before calling it.
     */
    private var clickListener: ClickListener<Any>? = null
    private var checkedListener: CheckedListener<Any>? = null
    private var longClickListener: LongClickListener<Any>? = null
    private var textListener: TextChangeListener<Any>? = null

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (checkedListener != null) {
            checkedListener!!.onChecked(buttonView, isChecked, position, holder)
        }
    }

    override fun onClick(v: View) {
        if (clickListener != null) {
            clickListener!!.onItemClick(v, position, holder)
        }
    }

    override fun onLongClick(v: View): Boolean {
        if (longClickListener != null) {
            longClickListener!!.onItemLongClick(v, position, holder)
        }
        // Returning false reports the long press to the view as not consumed.
        return false
    }

    fun setClickListener(listener: ClickListener<Any>?) {
        clickListener = listener
    }

    /**
     * The text callbacks pass the TextWatcher arguments through unchanged and add the position and
     * holder, so a watcher on a row's field knows which item it is editing.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (textListener != null) {
            textListener!!.beforeChanged(s, start, count, after, position, holder)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (textListener != null) {
            textListener!!.onChanged(s, start, before, count, position, holder)
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (textListener != null) {
            textListener!!.afterChanged(s, position, holder)
        }
    }

    interface CheckedListener<T> {
        fun onChecked(compoundButton: CompoundButton?, isChecked: Boolean, position: Int, t: T)
    }

    interface ClickListener<T> {
        fun onItemClick(view: View?, position: Int, t: T)
    }

    interface LongClickListener<T> {
        fun onItemLongClick(view: View?, position: Int, t: T)
    }

    interface TextChangeListener<T> {
        fun beforeChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int, position: Int, t: T)
        fun onChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int, position: Int, t: T)
        fun afterChanged(editable: Editable?, position: Int, t: T)
    }

}
