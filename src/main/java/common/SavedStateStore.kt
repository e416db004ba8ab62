package common

import javax.inject.Inject

/** Handed to the outlet search view model; none of its members is called. */
class SavedStateStore @Inject constructor()
