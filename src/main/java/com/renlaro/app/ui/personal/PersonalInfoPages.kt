/*
 * The personal-info wizard's pages: four step fragments that know their own position and a final
 * social-media profile page, all hosted by MyPersonalInfoActivity, whose check marks and pager the
 * steps drive directly.
 */
package com.renlaro.app.ui.personal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renlaro.app.R
import com.renlaro.app.ui.activity.MyPersonalInfoActivity
import profile.SocialMediaProfileFragment

/** The five steps of the personal-info wizard, one per check mark; the last is the payment-account step. */
class PersonalInfoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 5

    /**
     * Position 4 is the profile page; positions 0 to 3 get a step fragment with its position in
     * the arguments.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 4) SocialMediaProfileFragment()
        else PersonalStepFragment().apply { arguments = bundleOf(POSITION to position) }

    private companion object {
        const val POSITION = "personal.POSITION"
    }

    /** A step page: shown, it checks its step; Continue goes on to the next page. */
    class PersonalStepFragment : Fragment(R.layout.fragment_personal_step) {
        private val position get() = requireArguments().getInt(POSITION)
        private val host get() = requireActivity() as MyPersonalInfoActivity

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            view.findViewById<TextView>(R.id.stepTitle).text = getString(R.string.personal_step_title, position + 1)
            // From step position 3 this opens page 4, the profile page, so no step moves past the
            // last page.
            view.findViewById<View>(R.id.stepNext).setOnClickListener { host.binding.viewpager.currentItem = position + 1 }
        }

        override fun onResume() {
            super.onResume()
            // Done in onResume because ViewPager2 resumes only the page on screen, so the check
            // follows the visible step.
            host.updateCheckImage(position)
        }
    }
}
