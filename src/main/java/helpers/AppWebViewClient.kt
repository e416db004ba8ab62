/*
 * Hides the activity's progress after each finished WebView page, once the default WebViewClient
 * handling has run.
 */
package helpers

import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseActivity

/** Hides the screen's progress once the page has finished loading. */
class AppWebViewClient(private val activity: BaseActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.hideProgress()
    }
}
