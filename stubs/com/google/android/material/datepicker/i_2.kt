// Stand-in for an obfuscated class in Material's date picker that the outlet search view model is
// handed as its date formatter; none of its members is called.
package com.google.android.material.datepicker

import javax.inject.Inject

class i_2 @Inject constructor()
