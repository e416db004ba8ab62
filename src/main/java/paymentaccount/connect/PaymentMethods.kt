// Stand-in for an obfuscated helper that tells whether a payment method is connected: the first
// account of that platform and transfer type is verified (the rule the connect screen also clicks by).
package com.bumptech.glide

import com.renlaro.app.core.data.model.response.PaymentAccount

object c_2 {
    @JvmStatic
    fun g(platformType: String, transferType: String, accounts: List<PaymentAccount>): Boolean =
        accounts.firstOrNull { it.platformType == platformType && it.transferType == transferType }?.isVerified == true
}
