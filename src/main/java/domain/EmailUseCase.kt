package domain

import javax.inject.Inject

/**
 * Email helpers injected into the OTP and landing view models; neither calls a member of it.
 */
class EmailUseCase @Inject constructor()
