package com.ads.adlibrary

/** The kind of ad the host asks for; numbered from 1, so a missing JSON field (0) matches none. */
enum class CoreAdTypeEnum(val type: Int) {
    NON(1),
    BANNER(2),
    INTER(3),
    REWARD(4),
    POPUP(5)
}
