package com.renlaro.app.ui.activity

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import backend.routes.ProfileRoutes
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.DropDownItem
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment
import com.renlaro.app.ui.personal.PersonalViewModel
import com.renlaro.app.viewmodel.DropDownViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paymentaccount.connect.ConnectPaymentAccountFragment
import prefs.AppPreferences
import profile.SocialMediaProfileFragment

@RunWith(RobolectricTestRunner::class)
class MyPersonalInfoActivityTest {
    @Before
    fun start() {
        Backend.start()
    }

    @After
    fun stop() = Backend.stop()

    private fun MyPersonalInfoActivity.checks() = with(binding) { listOf(check1, check2, check3, check4, check5) }
        .map { if (shadowOf(it.drawable).createdFromResId == R.drawable.ic_step_done) 1 else 0 }

    private fun MyPersonalInfoActivity.back() {
        binding.imgBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadsInChainAndStepsThroughThePages() {
        ProfileRoutes.profile = User(fullName = "Ada Obi")
        ProfileRoutes.forms += DropDownItem(1, "Agent form")
        ProfileRoutes.cityStates += DropDownItem(2, "Lagos")
        Robolectric.buildActivity(MyPersonalInfoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val profile = ViewModelProvider(activity)[PersonalViewModel::class.java]
            idleUntil { profile.userProfile.value != null }
            val dropDowns = ViewModelProvider(activity)[DropDownViewModel::class.java]
            assertEquals(listOf("Agent form", "Lagos"), (dropDowns.forms.value!! + dropDowns.cityStates.value!!).map { it.name })
            assertTrue(AppPreferences.preferences.getString("USER", "")!!.contains("Ada Obi"))

            assertEquals(5, activity.binding.viewpager.adapter!!.itemCount)
            assertEquals(listOf(1, 0, 0, 0, 0), activity.checks())
            activity.findViewById<View>(R.id.stepNext).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, activity.binding.viewpager.currentItem)
            assertEquals(listOf(1, 1, 0, 0, 0), activity.checks())
            activity.back()
            assertEquals(0, activity.binding.viewpager.currentItem)
            assertEquals(listOf(1, 0, 0, 0, 0), activity.checks())
            activity.back()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun backOnThePaymentStepReturnsToTheMethods() {
        Robolectric.buildActivity(MyPersonalInfoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.binding.viewpager.setCurrentItem(4, false)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, activity.checks()[4])
            val page = activity.supportFragmentManager.fragments.last() as SocialMediaProfileFragment
            page.openFragment(ConnectFlutterWaveBankFragment(), 2)
            activity.back()
            assertEquals(4, activity.binding.viewpager.currentItem)
            assertEquals(1, page.step)
            assertTrue(page.childFragmentManager.fragments.single() is ConnectPaymentAccountFragment)
            activity.back()
            assertEquals(3, activity.binding.viewpager.currentItem)
            assertEquals(0, activity.checks()[4])
        }
    }
}
