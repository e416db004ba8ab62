package app.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.FragmentSettingsBinding
import com.renlaro.app.ui.home.HomeViewModel
import com.renlaro.app.ui.signin.SignInActivity
import com.renlaro.app.viewmodel.AuthViewModel
import com.renlaro.app.viewmodel.NotificationViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import navigation.Navigation
import navigation.Navigator
import prefs.AppPreferences

/** The settings screen: menu, notification switch, sign-out; pull to refresh. */
@AndroidEntryPoint
class SettingsFragment : Fragment() {
    lateinit var binding: FragmentSettingsBinding
    val ioDispatcher = Dispatchers.IO
    val authViewModel = viewModelLazy<AuthViewModel>(SettingsFactory(SettingsViewModelInitializer(this, 1), 0))
    val notificationViewModel = viewModelLazy<NotificationViewModel>(SettingsFactory(SettingsOwnerProducer(this), 2))
    private val homeViewModel by viewModelLazy<HomeViewModel>(SettingsFactory(SettingsViewModelInitializer(this, 1), 1))
    /** A state without a signed-in user leaves for sign-in. */
    val navigation = Navigation(Navigator { if (it == null) onSignedOut(this) })

    private inline fun <reified VM : ViewModel> viewModelLazy(ownerProducer: SettingsFactory): Lazy<VM> {
        val owner = lazy { ownerProducer() as ViewModelStoreOwner }
        return createViewModelLazy(VM::class, { owner.value.viewModelStore }) { ViewModelStoreProvider(this, owner, 0)() as ViewModelProvider.Factory }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SettingsViewModelInitializer(this, 0)()
        if (savedInstanceState == null) homeViewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentSettingsBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        binding.menu.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, resources.getStringArray(R.array.settings_menu))
        binding.menu.setOnItemClickListener { _, _, position, _ -> SettingsClickHandler(this, 8)(position) }
        binding.swipe.setOnRefreshListener { homeViewModel.refresh() }
        binding.notificationSwitch.isChecked = AppPreferences.preferences.getString(NotificationViewModel.KEY, "on") == "on"
        binding.notificationSwitch.setOnCheckedChangeListener { _, on -> SettingsClickHandler(this, 9)(on) }
        binding.logout.setOnClickListener { authViewModel.value.logout() }
        homeViewModel.loading.on(0)
        listOf(homeViewModel.error, notificationViewModel.value.error, authViewModel.value.errorMessage).forEach { it.on(1) }
        homeViewModel.refreshed.on(2)
        homeViewModel.refreshFailed.on(3)
        authViewModel.value.loggedOut.on(4)
        authViewModel.value.signedOut.on(5)
        notificationViewModel.value.loading.on(6)
        homeViewModel.yearReview.on(7)
        reload()
    }

    private fun LiveData<out Any?>.on(kind: Int) = observe(viewLifecycleOwner) { if (it != null) SettingsClickHandler(this@SettingsFragment, kind)(it) }

    fun showProgress() { binding.progress.isVisible = true }

    fun hideProgress() { binding.progress.isVisible = false }

    /** Shows the signed-in user's name. */
    fun reload() { binding.userName.text = currentState()?.fullName }

    /** The signed-in user, or null. */
    fun currentState(): User? = Gson().fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)

    companion object {
        /** Forgets the signed-in user and leaves for the sign-in screen. */
        fun onSignedOut(fragment: SettingsFragment) {
            AppPreferences.preferences.edit { remove("USER") }
            fragment.startActivity(Intent(fragment.requireContext(), SignInActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            fragment.requireActivity().finish()
        }
    }
}

/** The settings screen's host. */
@AndroidEntryPoint
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
    }
}
