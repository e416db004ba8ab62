// Stand-in for Google Play services' SMS User Consent API (SmsRetriever): there are no Play services here, so no SMS is ever listened for; the SMS_RETRIEVED broadcast is sent by whoever plays Play services' part.
package com.google.android.gms.auth.api.phone

import android.app.Activity

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

    @JvmStatic
    fun getClient(activity: Activity) = SmsRetrieverClient(activity)
}

/**
 * startSmsUserConsent returns nothing here, unlike Play services' client, which returns a Task.
 */
class SmsRetrieverClient(private val activity: Activity) {
    /** Without Play services no SMS arrives: starting the consent listener does nothing. */
    fun startSmsUserConsent(senderPhoneNumber: String?) {}
}
