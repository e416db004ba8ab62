package consent

import javax.inject.Inject

/**
 * Consent handling injected into the reset-password screen, which calls no member of it.
 */
class ConsentHelper @Inject constructor()
