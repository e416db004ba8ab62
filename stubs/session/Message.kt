// Stand-in for Firebase Messaging's bound-service requests and the host that hands them to its handler.
package session

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

open class Message {
    @JvmField val done = TaskCompletionSource<Void?>()

    fun finish() {
        done.trySetResult(null)
    }
}

class TypedMessage(@JvmField val intent: Intent) : Message()

interface MessageListener {
    fun onMessage(message: Message)
}

class MessageHost(@JvmField val handler: Target) {
    class Target(@JvmField val target: Any)
}
