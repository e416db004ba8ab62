/*
 * Binds activity_web's only view, a WebView whose settings and loading are left to the caller.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import com.renlaro.app.R

class ActivityWebBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val web: WebView = root.findViewById(R.id.web)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_web, null, false))
        @JvmStatic fun bind(view: View) = ActivityWebBinding(view)
    }
}
