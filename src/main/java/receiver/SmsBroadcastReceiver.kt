/*
 * Narrows SMS Retriever broadcasts to successful ones and forwards their consent intent to
 * listener, which the owner sets after creating the receiver.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS User Consent broadcast and hands its consent intent to [listener]; a timeout
 * or any other status is ignored.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {
    var listener: ((Intent) -> Unit)? = null

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        // Missing extras or a value that is not a Status end handling silently.
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            // If listener is null when the broadcast arrives, the consent intent is dropped.
            extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let { listener?.invoke(it) }
        }
    }
}
