package com.renlaro.app.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import avatar.AvatarGenerator
import backend.Backend
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import imageloading.ImageRequests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    @After
    fun stop() = Backend.stop()

    private fun launch(user: String, test: (EditProfileActivity) -> Unit) {
        AppPreferences.preferences.edit().putString("USER", user).commit()
        Robolectric.buildActivity(EditProfileActivity::class.java).setup().use { test(it.get()) }
    }

    private fun EditProfileActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsStoredProfileAndOpensPersonalInfo() {
        val avatar = Backend.start() + "avatars/1.png"
        val user = User(fullName = "Ada Obi", email = "ada@example.com", mobileNumber = "8012345678", countryCode = "+234", profileImage = avatar)
        launch(Gson().toJson(user)) { activity ->
            assertEquals("Edit profile", activity.text(R.id.toolbar_title))
            assertEquals(listOf("Ada Obi", "ada@example.com", "8012345678", "+234"),
                listOf(R.id.editFName, R.id.editEmail, R.id.editPhone, R.id.tvCcp).map { activity.text(it) })
            assertTrue(activity.findViewById<View>(R.id.tvCcp).isShown)
            assertTrue(Glide.with(activity) is ImageRequests)
            val placeholder = activity.findViewById<ImageView>(R.id.profileImage).drawable
            assertEquals("AO", (placeholder as AvatarGenerator.InitialsDrawable).initials)
            activity.findViewById<EditText>(R.id.editEmail).let {
                assertTrue(it.isTextSelectable)
                assertFalse(it.isFocusable || it.isFocusableInTouchMode || it.isCursorVisible)
            }
            for (id in listOf(R.id.personaInfo, R.id.profileImage, R.id.editProfile)) {
                activity.findViewById<View>(id).performClick()
                assertEquals(MyPersonalInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            }
        }
    }

    @Test
    fun hidesCodeWithoutPhoneAndDropsMalformedUser() {
        launch(Gson().toJson(User(fullName = "Ada", countryCode = "+234"))) { activity ->
            assertEquals("Ada", activity.text(R.id.editFName))
            assertFalse(activity.findViewById<View>(R.id.tvCcp).isShown)
        }
        launch("{\"full_name\": ") { activity ->
            assertFalse(AppPreferences.preferences.contains("USER"))
            assertEquals("", activity.text(R.id.editFName))
        }
    }
}
