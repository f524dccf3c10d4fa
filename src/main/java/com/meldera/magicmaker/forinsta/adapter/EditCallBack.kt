/*
 * Callbacks that the editing adapters use to report taps back to their host.
 */
package com.meldera.magicmaker.forinsta.adapter

interface EditCallBack{
    fun onIndexSelected(position: Int)
    fun onTextDeleted(mColor: String)
    fun onItemChosen(index: Int)
    fun onBackgroundChosen(color: String)
}
