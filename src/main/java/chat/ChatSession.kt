/*
 * Keeps a chat's id; messages is obtained once, on first read, from SettingsFactory kind 9.
 */
package chat

import app.settings.SettingsFactory
import com.google.firebase.firestore.CollectionReference

/** A chat: its messages live in the Firestore collection chat/{chatId}/messages. */
class ChatSession(val firestore: Any?, val chatId: Any) {
    val messages by lazy { SettingsFactory(this, 9)() as CollectionReference }
}
