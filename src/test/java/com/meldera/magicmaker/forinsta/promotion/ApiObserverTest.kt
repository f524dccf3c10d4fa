/*
 * Checks how ApiObserver turns an Observable's outcome into a single onSuccess or onFailure call,
 * recording each callback as a string. The subscriber's onSuccess throws for the value "bad",
 * which shows that an exception thrown inside onSuccess reaches onFailure with code 0 instead of
 * escaping. Each error type gets its own code, as the second test asserts.
 */
package com.meldera.magicmaker.forinsta.promotion

import io.reactivex.Observable
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

class ApiObserverTest {

    /**
     * Observable.just and Observable.error emit synchronously on subscribe, so seen is complete by
     * the time it is returned.
     */
    private fun results(source: Observable<String>): List<String> {
        val seen = ArrayList<String>()
        source.subscribe(object : ApiObserver<String>() {
            override fun onSuccess(data: String) {
                check(data != "bad") { "cannot use $data" }
                seen.add("ok $data")
            }

            override fun onFailure(code: Int, message: String?) {
                seen.add("$code $message")
            }
        })
        return seen
    }

    @Test
    fun valuesReachOnSuccessAndItsErrorsBecomeFailures() {
        assertEquals(listOf("ok a"), results(Observable.just("a")))
        assertEquals(listOf("0 cannot use bad"), results(Observable.just("bad")))
    }

    @Test
    fun eachErrorGetsItsCode() {
        // A timeout maps to 1. ApiException's string code "401" comes back as the number 401. An
        // HttpException with an error body gives -3 and the body text. One built from a success
        // response gives its status and the exception's own message.
        assertEquals(listOf("1 slow"), results(Observable.error(SocketTimeoutException("slow"))))
        assertEquals(listOf("401 expired"), results(Observable.error(ApiException("401", "expired"))))
        val withBody = HttpException(Response.error<String>(500, ResponseBody.create(null, "server down")))
        assertEquals(listOf("-3 server down"), results(Observable.error(withBody)))
        val withoutBody = HttpException(Response.success("x"))
        assertEquals(listOf("200 HTTP 200 OK"), results(Observable.error(withoutBody)))
        assertEquals(listOf("0 other"), results(Observable.error(IllegalStateException("other"))))
    }
}
