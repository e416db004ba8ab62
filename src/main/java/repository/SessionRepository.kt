package repository

import javax.inject.Inject

/**
 * The session for the OTP screen's view model; it calls no member of it (a reset is authorised by the backend from the OTP verified before it).
 */
class SessionRepository @Inject constructor()
