/*
 * Lets any code send a named event to the current listeners, synchronously on the posting thread.
 */
package com.meldera.magicmaker.forinsta.promotion

import java.util.concurrent.CopyOnWriteArrayList

/** Hands each posted event to the listeners registered at that moment. */
object EventPoster {

    fun interface Listener {
        fun onEvent(name: String, value: Any?)
    }

    /**
     * Because the list is copy-on-write, listeners can register or unregister, even from inside
     * onEvent, while post iterates over a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun register(listener: Listener) {
        listeners.add(listener)
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    fun post(name: String, value: Any?) {
        for (listener in listeners) {
            listener.onEvent(name, value)
        }
    }
}
