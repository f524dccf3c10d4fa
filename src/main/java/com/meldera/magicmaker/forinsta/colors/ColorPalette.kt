/*
 * Singleton exposing four shared mutable ArrayLists: twelve hex color strings and three lists of
 * integer resource ids holding thirteen, twelve and twelve entries. A caller that adds to or
 * removes from a list changes it for every other reader. Code pairing entries across lists by
 * index must allow for the frame list's extra entry.
 */
package com.meldera.magicmaker.forinsta.colors

object ColorPalette {

    /**
     * Each entry is #RRGGBB with no alpha byte, a form Color.parseColor accepts.
     */
    val hexColors = arrayListOf(
            "#FFFFFF", "#B7BCCE", "#000000",
            "#641BC1", "#BA36EE", "#FFCDFA",
            "#F666A1", "#F6838D", "#FAC72B",
            "#7EE8F0", "#3BACE2", "#6113F4"
    )

    // Resource ids
    val frameResIds = arrayListOf(
            2131558451,     2131165320,
            2131165321,     2131165322,
            2131165323,     2131165324,
            2131165325,     2131165326,
            2131165327,     2131165328,
            2131165317,     2131165318,
            2131165319
    )

    // Resource ids
    val labelResIds = arrayListOf(
            2131558404,     2131558408,
            2131558409,     2131558410,
            2131558411,     2131558412,
            2131558413,     2131558414,
            2131558415,     2131558405,
            2131558406,     2131558407
    )

    // Resource ids
    val backgroundResIds = arrayListOf(
            2131165332, 2131165333,
            2131165334, 2131165335,
            2131165336, 2131165337,
            2131165338, 2131165339,
            2131165340, 2131165329,
            2131165330, 2131165331
    )

}
