// Stand-in for Firebase Messaging's request-finished callback (kind 4 finishes the message).
package handlers

import session.Message

class MultiHandler(private val value: Any?, private val type: Int) : Runnable {
    override fun run() {
        (value as Message).finish()
    }
}
