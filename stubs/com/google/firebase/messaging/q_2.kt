// Stand-in for Firebase Messaging's service message handler: handles the intent, then reports it done.
package com.google.firebase.messaging

import android.content.Intent
import handlers.MultiHandler
import session.TypedMessage

open class q_2 {
    fun D(message: TypedMessage?, callback: MultiHandler) {
        try {
            if (message != null) handleIntent(message.intent)
        } finally {
            callback.run()
        }
    }

    open fun handleIntent(intent: Intent) {}
}
