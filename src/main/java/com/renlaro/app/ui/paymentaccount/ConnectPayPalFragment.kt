/*
 * PayPal variant of the bank form: it keeps the parent's set-up and observers, then turns the
 * number field into an email field and points the add button at addPayPalAccount.
 */
package com.renlaro.app.ui.paymentaccount

import android.os.Bundle
import android.text.InputType
import android.view.View
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.AddPayPalAccountRequest

/** Connects a PayPal account by its email: the bank step's form and outcomes. */
class ConnectPayPalFragment : ConnectFlutterWaveBankFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.connect_paypal)
        binding.accountNumber.setHint(R.string.paypal_email)
        binding.accountNumber.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // setOnClickListener replaces the parent's listener, so the bank request is never sent
        // from here.
        binding.btnAdd.setOnClickListener { paymentAccountViewModel.addPayPalAccount(AddPayPalAccountRequest(binding.accountNumber.text.toString())) }
    }
}
