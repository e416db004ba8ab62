/*
 * Binds the connect-payment screen, which exposes only its included back toolbar.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import com.renlaro.app.R

class ActivityConnectPaymentBinding(root: View) : HandWrittenBinding(root) {
    /**
     * The include carries the id tool, and LayoutBackToolbarBinding searches for the arrow and
     * touch area inside that view.
     */
    @JvmField val tool: LayoutBackToolbarBinding = LayoutBackToolbarBinding.bind(root.findViewById(R.id.tool))

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_connect_payment, null, false))
        @JvmStatic fun bind(view: View) = ActivityConnectPaymentBinding(view)
    }
}
