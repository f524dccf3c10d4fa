package com.ads.adlibrary

/** The placement that a rewarded ad is shown for, as a number. */
enum class AdPosValidationStr(val positionInt: Int) {
    GET_COINS(1),
    GET_LIKE(2),
    GET_FOLLOWER(3),
    FREE_COINS(4),
    COMPLETE_ORDER(5)
}
