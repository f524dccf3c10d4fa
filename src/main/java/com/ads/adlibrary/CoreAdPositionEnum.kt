package com.ads.adlibrary

/** Where the host asks for an ad; numbered from 1, so a missing JSON field (0) matches none. */
enum class CoreAdPositionEnum(val position: Int) {
    GET_COINS(1),
    GET_LIKE(2),
    GET_FOLLOWER(3),
    FREE_COINS(4),
    POPUP_LIKE(5),
    POPUP_FOLLOWER(6),
    POPUP_COINS(7)
}
