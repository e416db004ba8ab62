/*
 * Loads the URL passed in the "data" extra into a WebView with JavaScript enabled, after calling
 * showProgress. Page events go to AppWebViewClient, which is given this activity. A missing extra
 * becomes an empty string before loadUrl. Afterwards the status bar is set to black with light
 * icons, and the toolbar title is cleared.
 */
package com.renlaro.app.ui.activity

import android.os.Bundle
import base.BaseActivity
import com.renlaro.app.databinding.ActivityWebBinding
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.ActivityViewBindingDelegate
import helpers.AppWebViewClient
import javax.inject.Inject
import navigation.WebNavigator
import messages.ToastMessages

@AndroidEntryPoint
class WebActivity : BaseActivity() {

    @Inject
    lateinit var webNavigator: WebNavigator
    private val binding by ActivityViewBindingDelegate(ActivityWebBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("data").let { it ?: "" }
        showProgress()
        binding.apply {
            web.settings.javaScriptEnabled = true
            web.webViewClient = AppWebViewClient(this@WebActivity)
            web.loadUrl(url)
        }

        // The result of setStatusBarColor is unused; let only orders the title reset after the
        // colour change.
        ToastMessages.setStatusBarColor(this, android.R.color.black, isDarkStatusIcon = false)
            .let {
                setToolbarTitle("")
            }
    }
}
