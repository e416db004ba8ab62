package repository

import javax.inject.Inject

/**
 * The signed-in user's data for the OTP screen's view model; it calls no member of it.
 */
class UserRepository @Inject constructor()
