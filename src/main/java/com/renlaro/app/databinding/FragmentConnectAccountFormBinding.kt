/*
 * Exposes the account form's title, country-code label, account-number field and add button, and
 * sets no listeners of its own.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.renlaro.app.R

/** The account form of the bank and mobile-money steps. */
class FragmentConnectAccountFormBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val countryCode: TextView = root.findViewById(R.id.countryCode)
    @JvmField val accountNumber: EditText = root.findViewById(R.id.accountNumber)
    @JvmField val btnAdd: Button = root.findViewById(R.id.btnAdd)

    companion object {
        // bind wraps an existing view; inflate creates a parentless one.
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_connect_account_form, null, false))
        @JvmStatic fun bind(view: View) = FragmentConnectAccountFormBinding(view)
    }
}
