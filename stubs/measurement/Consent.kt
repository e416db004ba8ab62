// Stand-in for Google Analytics for Firebase consent types, their states and the upload callbacks.
package measurement

import java.io.IOException

enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

// code: the state's character in a consent string.
enum class ConsentState(@JvmField val code: Char) {
    UNSET('0'), MANIFEST('3'), INITIALIZATION('4'), API('5'), TCF('7')
}

interface NetworkCallback {
    fun onResponse(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?)
}

interface ResponseHandler {
    fun handleResponse(wasUpload: Boolean, status: Int, error: IOException?, body: ByteArray?)
}
