/*
 * Describes a connected payment account that Gson reads from snake_case JSON and that is written
 * into a Parcel by hand. Every constructor parameter has a default, so a missing JSON key leaves
 * that default in place.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A connected payment account (e.g. platform "Flutterwave" with transfer type "Bank" or "Mobile").
 * Parcelable, as the mobile-money OTP screen receives it in its intent.
 */
@Keep
data class PaymentAccount(
    val id: Int = 0,
    @SerializedName("platform_type")
    val platformType: String? = null,
    @SerializedName("transfer_type")
    val transferType: String? = null,
    @SerializedName("is_verified")
    val isVerified: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes id, platform type, transfer type, then the verified flag; the creator reads them back
     * in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(platformType)
        dest.writeString(transferType)
        // The flag travels as an int, 1 or 0, and only 1 reads back as true.
        dest.writeInt(if (isVerified) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentAccount> {
            override fun createFromParcel(source: Parcel) =
                PaymentAccount(source.readInt(), source.readString(), source.readString(), source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<PaymentAccount>(size)
        }
    }
}
