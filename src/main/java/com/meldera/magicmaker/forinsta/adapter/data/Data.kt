package com.meldera.magicmaker.forinsta.adapter.data

object Data {
    /** The colour of each background, in the order of ColorPalette.backgroundResIds. */
    @JvmField
    val mBackGroundData = arrayOf(
        "#F44336", "#E91E63", "#9C27B0", "#673AB7",
        "#3F51B5", "#2196F3", "#00BCD4", "#009688",
        "#4CAF50", "#CDDC39", "#FFC107", "#FF5722"
    )
}
