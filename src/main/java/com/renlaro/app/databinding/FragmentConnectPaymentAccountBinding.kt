/*
 * Binds the payment-method chooser: bank, mobile money and PayPal each have a clickable row, a
 * label and a verified icon. The caller fills the labels and icons and passes one listener for the
 * rows.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.renlaro.app.R

class FragmentConnectPaymentAccountBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val selectBank: View = root.findViewById(R.id.selectBank)
    @JvmField val selectMobileMoney: View = root.findViewById(R.id.selectMobileMoney)
    @JvmField val paypalBtn: View = root.findViewById(R.id.paypalBtn)
    @JvmField val txtConnectBankAcc: MaterialTextView = root.findViewById(R.id.txtConnectBankAcc)
    @JvmField val txtConnectMobileMoney: MaterialTextView = root.findViewById(R.id.txtConnectMobileMoney)
    @JvmField val connectPaypalTv: MaterialTextView = root.findViewById(R.id.connectPaypalTv)
    /**
     * The verified icons are only looked up here; showing or hiding them is up to the caller.
     */
    @JvmField val bankVerifiedIv: ShapeableImageView = root.findViewById(R.id.bankVerifiedIv)
    @JvmField val mobileVerifiedIv: ShapeableImageView = root.findViewById(R.id.mobileVerifiedIv)
    @JvmField val paypalVerifiedIv: ShapeableImageView = root.findViewById(R.id.paypalVerifiedIv)

    /** The three method rows report their clicks to [listener]. */
    fun setClickListener(listener: View.OnClickListener?) {
        // The three rows share one listener, which tells them apart by view. Nothing is stored, so
        // another call replaces it and null clears all three.
        listOf(selectBank, selectMobileMoney, paypalBtn).forEach { it.setOnClickListener(listener) }
    }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_connect_payment_account, null, false))
        /**
         * bind wraps an existing view; inflate builds one with no parent.
         */
        @JvmStatic fun bind(view: View) = FragmentConnectPaymentAccountBinding(view)
    }
}
