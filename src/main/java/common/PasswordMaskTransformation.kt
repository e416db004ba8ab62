package common

import android.text.method.PasswordTransformationMethod

/**
 * Masks a password field: each character shows as a dot. Setting the field's transformation back
 * to null shows the plain text.
 */
class PasswordMaskTransformation : PasswordTransformationMethod()
