package data

import javax.inject.Inject

/**
 * Authentication data for the OTP screen's view model; it calls no member of it.
 */
class AuthRepository @Inject constructor()
