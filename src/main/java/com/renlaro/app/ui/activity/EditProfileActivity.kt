/*
 * Shows the stored profile and opens MyPersonalInfoActivity for editing. onCreate wires the
 * country code picker to its "+code" label and makes the email field read-only. onResume parses
 * the user JSON saved under "USER" in AppPreferences on every return to the screen, so edits made
 * in the other screen show up afterwards. The parsed user fills the name, email, phone, code label
 * and avatar.
 */
package com.renlaro.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import avatar.AvatarGenerator

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.ActivityEditProfileBinding

import dagger.hilt.android.AndroidEntryPoint

import imageloading.ImageRequests

import messages.ToastMessages

import picker.CountryDialogTextProvider as CCPCountryAdapter

import prefs.AppPreferences

import screens.ProfileBaseActivity

import viewbinding.ActivityViewBindingDelegate as ViewBindingDelegate

@AndroidEntryPoint
class EditProfileActivity : ProfileBaseActivity(), View.OnClickListener {

    private val binding by ViewBindingDelegate(ActivityEditProfileBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.clickListener = this
        ToastMessages.setStatusBarColor(this, R.color.themeColor, false)

        setToolbarTitle(getString(R.string.txt_edit_profile))

        // The label is "+" followed by the picker's code, e.g. 44 becomes "+44"; the change
        // listener below keeps it in step.
        binding.tvCcp.text = String.format("+${binding.ccp.selectedCountryCode}")

        binding.ccp.setCustomDialogTextProvider(CCPCountryAdapter)

        binding.ccp.setOnCountryChangeListener {
            binding.tvCcp.text = "+${binding.ccp.selectedCountryCode}"
        }

        binding.editEmail.apply {
            // Order matters: setTextIsSelectable turns focusability on, so the lines after it turn
            // it back off. The email can be selected but not edited, with no keyboard or cursor.
            showSoftInputOnFocus = false
            isEnabled = true
            setTextIsSelectable(true)
            isFocusable = false
            isFocusableInTouchMode = false
            isCursorVisible = false
        }

    }

    override fun onClick(view: View?) {
        when (view) {
            // Both branches open the same screen.
            binding.personaInfo -> {
                Intent(this, MyPersonalInfoActivity::class.java).apply {
                    startActivity(this)
                }
            }
            binding.profileImage,
            binding.editProfile -> {
                Intent(this, MyPersonalInfoActivity::class.java).apply {
                    startActivity(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // A missing key yields a null string, which Gson parses to null, so nothing is filled in.
        // Malformed JSON removes the "USER" entry and also leaves user null.
        val user = try {
            Gson().fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
        } catch (e: JsonSyntaxException) {
            AppPreferences.preferences.edit().remove("USER").apply()
            null
        }

        user?.let {
            binding.editFName.setText(user.fullName)
            binding.editEmail.setText(user.email)
            binding.editPhone.setText(user.mobileNumber)
            // This replaces the "+code" text set in onCreate with the stored countryCode exactly
            // as saved.
            binding.tvCcp.setText(user.countryCode)

            (Glide.with(this) as ImageRequests)
                .load(user.profileImage)
                .placeholder(AvatarGenerator.createAvatar(this, user.fullName))
                .into(binding.profileImage)

            // The code label shows only when a mobile number is present.
            binding.tvCcp.isVisible = user.mobileNumber.isNullOrEmpty().not()
        }
    }
}
