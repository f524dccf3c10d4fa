/*
 * Base RxJava observer that passes each item to onSuccess and turns every error into
 * onFailure(code, message), so subclasses handle only these two. Timeouts give code 1 and
 * ApiException gives its own code. An HttpException gives -3 with the error body, or its status
 * code if the body cannot be read. Anything else gives 0, and so does an exception thrown inside
 * onSuccess.
 */
package com.meldera.magicmaker.forinsta.promotion

import io.reactivex.observers.DisposableObserver

import java.net.SocketTimeoutException

import retrofit2.HttpException

abstract class ApiObserver<T>: DisposableObserver<T>() {
    override fun onComplete() { }

    override fun onError(throwable: Throwable) {
        var current = throwable
        var error = throwable
        // Keep the throwable that directly wraps the root cause
        while (true) {
            val cause = current.cause ?: break
            error = current
            current = cause
        }
        // A chain A caused by B caused by C is matched as B; a throwable with no cause is matched
        // as itself.
        when (error) {
            is SocketTimeoutException -> {
                onFailure(1, error.message)
            }
            is ApiException -> {
                onFailure(error.errCode!!.toInt(), error.errMsg)
            }
            is HttpException -> {
                val errCode = error.code()
                try {
                    // Line breaks are dropped while joining the body. Once a body is read, the
                    // code is -3 rather than the HTTP status.
                    val body = error.response()!!.errorBody()
                    if (body != null) {
                        val sb = StringBuilder()
                        val bufReader = body.charStream().buffered()
                        var next: String?
                        while (bufReader.readLine().let { next = it; it != null }) {
                            sb.append(next)
                        }

                        onFailure(-3, sb.toString())
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                onFailure(errCode, error.message)
            }
            else -> {
                onFailure(0, error.message)
            }
        }
    }

    /**
     * An exception from onSuccess is printed and reported as onFailure with code 0.
     */
    override fun onNext(data: T) {
        try {
            onSuccess(data)
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(0, e.message)
        }
    }

    abstract fun onFailure(code: Int, message: String?)

    abstract fun onSuccess(data: T)

}
