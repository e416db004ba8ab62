/*
 * Runs ConnectBankFragment's payment-account flow as the wizard's last page and exposes its step
 * and navigateTo publicly.
 */
package profile

import androidx.fragment.app.Fragment
import bank.ConnectBankFragment
import com.renlaro.app.ui.activity.MyPersonalInfoActivity

/**
 * The last page of the personal-info wizard: the payment-account step, run as ConnectBankFragment
 * runs it (step 1 the methods, step 2 the chosen method's form).
 */
class SocialMediaProfileFragment : ConnectBankFragment() {
    val step get() = currentStep

    fun openFragment(fragment: Fragment, step: Int) = navigateTo(fragment, step)

    /**
     * Each resume marks the wizard's check image 4; any other host activity is skipped by the safe
     * cast.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MyPersonalInfoActivity)?.updateCheckImage(4)
    }
}
