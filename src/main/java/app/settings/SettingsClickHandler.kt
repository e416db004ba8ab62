/*
 * Handles the settings screen's callbacks: year-review events, menu selections, loading flags,
 * error messages, refresh results, sign-out and the notification switch. Each instance holds a
 * fragment and a fixed kind. invoke casts its single argument to the type that kind expects, acts
 * on the fragment and returns Unit. If an argument has the wrong type for the kind, the cast
 * throws ClassCastException.
 */
package app.settings

import alerts.showMessage
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import com.renlaro.app.core.data.model.response.YearReview
import com.renlaro.app.ui.activity.ChangePasswordActivity
import com.renlaro.app.ui.activity.ConnectPaymentActivity
import com.renlaro.app.ui.activity.EditProfileActivity
import com.renlaro.app.ui.helpcenter.HelpCenterActivity
import events.Event
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import navigation.Navigator
import yearreview.YearReviewDialog

/**
 * The kind given at construction fixes which branch every invoke runs, so one class can back many
 * different observers and listeners; what p1 must be depends on that kind.
 */
class SettingsClickHandler(
    val fragment: SettingsFragment,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7 -> {
                // Kind 7 expects an Event; if its content is null, no dialog is shown.
                val event = p1 as Event<*>
                (event.getContent() as YearReview?)?.let { data ->
                    YearReviewDialog().apply {
                        // The review travels in the dialog's arguments under an extras key, so the
                        // dialog can read it back from its Bundle.
                        arguments = Bundle().apply { putParcelable("com.renlaro.app.extras.YEAR_REVIEW", data) }
                        show(fragment.parentFragmentManager, "P9.c")
                    }
                }
                return Unit
            }
            8 -> {
                // Kind 8 expects a menu index: 0 and 2 to 9 each open a screen, while 1 or any
                // other value does nothing.
                val menu = p1 as Int
                fragment.run {
                    when (menu) {
                        0 -> startActivity(Intent(requireContext(), EditProfileActivity::class.java))
                        2 -> startActivity(Intent(requireContext(), HelpCenterActivity::class.java))
                        3 -> startActivity(Intent(requireContext(), ConnectPaymentActivity::class.java))
                        // Action-based intents are limited to this app's package with setPackage,
                        // so only a component inside the app can resolve them.
                        4 -> startActivity(Intent("com.renlaro.app.actions.OPEN_MANAGE_OUTLETS").setPackage(requireContext().packageName))
                        5 -> startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
                        6 -> startActivity(Intent("com.renlaro.app.actions.OPEN_DELETE_ACCOUNT").setPackage(requireContext().packageName))
                        7 -> startActivity(Intent("com.renlaro.app.actions.OPEN_BADGE").setPackage(requireContext().packageName))
                        8 -> startActivity(Intent("com.renlaro.app.actions.OPEN_OUR_SOCIALS").setPackage(requireContext().packageName))
                        9 -> startActivity(Intent("com.renlaro.app.actions.OPEN_SHAREABLE_LIFETIME").setPackage(requireContext().packageName))
                    }
                }
                return Unit
            }
            5 -> {
                // Kind 5 signs out directly; kind 4 does the same only after clearing
                // notifications.
                SettingsFragment.onSignedOut(fragment)
                return Unit
            }
            6 -> {
                // Kinds 6 and 0 behave the same way: true shows the progress indicator and false
                // hides it.
                val isLoading = p1 as Boolean
                if (isLoading) fragment.showProgress() else fragment.hideProgress()
                return Unit
            }
            0 -> {
                val isLoading = p1 as Boolean
                if (isLoading) fragment.showProgress() else fragment.hideProgress()
                return Unit
            }
            1 -> {
                val message = p1 as String
                // Kind 1 shows the given string as an error message.
                showMessage(fragment.requireContext(), message = message, isError = true)
                return Unit
            }
            2 -> {
                fragment.run {
                    // Kind 2 handles a successful refresh: it stops the swipe spinner, reloads,
                    // then navigates to the fragment's current state.
                    binding.swipe.isRefreshing = false
                    reload()
                    (navigation.navigator as Navigator).navigate(currentState())
                }
                return Unit
            }
            3 -> {
                // Kind 3 only stops the spinner, without reloading or navigating.
                fragment.binding.swipe.isRefreshing = false
                return Unit
            }
            4 -> {
                // All of the app's posted notifications are cancelled before sign-out runs.
                NotificationManagerCompat.from(fragment.requireContext()).cancelAll()
                SettingsFragment.onSignedOut(fragment)
                return Unit
            }
            else -> {
                // Every kind not matched above lands here, so p1 must be a Boolean; true sends
                // "on" and false sends "off".
                val isChecked = p1 as Boolean
                fragment.notificationViewModel.value.run {
                    // The update runs in the view model's scope, so it can finish after this
                    // handler returns but is cancelled once that view model is cleared.
                    viewModelScope.launch { updateNotifications(if (isChecked) "on" else "off") }
                }
                return Unit
            }
        }
    }
}
