package com.meldera.magicmaker.forinsta.promotion

/** An error that the API answered with: its code (a number, as text) and its message. */
class ApiException(val errCode: String?, val errMsg: String?) : Exception(errMsg)
