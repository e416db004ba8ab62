package notification

import javax.inject.Inject

/**
 * Notification events for the OTP screen's view model; it calls no member of it.
 */
class SuprsendUseCaseManager @Inject constructor()
