/*
 * Runs a step-by-step personal info flow on a ViewPager2 that ignores swipes, so pages change only
 * from code. Five check images mark the steps. updateCheckImage marks a step done, and goBack
 * moves back one page and marks the next step pending again. Data loading is chained: loading
 * forms triggers the city states request, and city states trigger the profile request.
 */
package com.renlaro.app.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityMyPersonalInfoBinding
import com.renlaro.app.ui.personal.PersonalInfoPagerAdapter
import com.renlaro.app.ui.personal.PersonalViewModel
import com.renlaro.app.viewmodel.DropDownViewModel
import dagger.hilt.android.AndroidEntryPoint
import paymentaccount.connect.ConnectPaymentAccountFragment
import profile.SocialMediaProfileFragment
import messages.ToastMessages
import viewbinding.ActivityViewBindingDelegate as ActivityViewBinding

@AndroidEntryPoint
class MyPersonalInfoActivity :
    ObserverActivity(),
    View.OnClickListener {
    val binding: ActivityMyPersonalInfoBinding by ActivityViewBinding(ActivityMyPersonalInfoBinding::class.java, this)
    private val dropDownViewModel by viewModels<DropDownViewModel>()
    private val viewModel by viewModels<PersonalViewModel>()

    override fun onBackPressed() {
        goBack()
    }

    /**
     * On the first page, the back action is handed to the dispatcher. On any later page it goes
     * back one page, unless a nested fragment step handles the back action first.
     */
    fun goBack() {
        if (binding.viewpager.currentItem == 0) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            val lastFragment = supportFragmentManager.fragments.lastOrNull()
            // On page index 4, when the last fragment is SocialMediaProfileFragment at step 2,
            // back reopens ConnectPaymentAccountFragment inside that fragment and the page stays
            // where it is.
            if (lastFragment is SocialMediaProfileFragment && binding.viewpager.currentItem == 4) {
                val socialMediaProfileFragment = lastFragment
                if (socialMediaProfileFragment.step == 2) {
                    socialMediaProfileFragment.openFragment(ConnectPaymentAccountFragment(), 1)
                    return
                }
            }
            binding.viewpager.setCurrentItem(binding.viewpager.currentItem - 1, false)
            val currentItem = binding.viewpager.currentItem
            val allChecks = arrayOf(binding.check1, binding.check2, binding.check3, binding.check4, binding.check5)
            // the step after the current one is no longer checked
            if (currentItem >= 0 && currentItem < 4) {
                allChecks[currentItem + 1].setImageResource(R.drawable.ic_step_pending)
            }
        }
    }

    /**
     * position must be 0..4, or the array access throws.
     */
    fun updateCheckImage(position: Int) {
        val allChecks = arrayOf(binding.check1, binding.check2, binding.check3, binding.check4, binding.check5)
        allChecks[position].setImageResource(R.drawable.ic_step_done)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.imgBack, binding.backPressedView -> {
                goBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.clickListener = this
        // With user input disabled, only goBack and code elsewhere can change the page.
        binding.viewpager.apply { adapter = PersonalInfoPagerAdapter(this@MyPersonalInfoActivity); isUserInputEnabled = false }
        ToastMessages.setStatusBarColor(
            this,
            R.color.themeColor,
            false
        )

        // Each observer starts the next load, so the profile is requested only after forms and
        // then city states arrive.
        dropDownViewModel.getForms()
        dropDownViewModel.forms.observe(this, Observer {
            dropDownViewModel.getCityStates("")
        })
        dropDownViewModel.cityStates.observe(this, Observer {
            viewModel.getUserProfileData()
        })
        viewModel.userProfile.observe(this, Observer {
        })
    }
}
