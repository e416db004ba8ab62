/*
 * Holds a private preferences file, opened once when the object is built.
 */
package personaldata

import android.content.Context

/** The storage file of the personal-info screens' data. */
class PersonalStorage(context: Context) {
    val preferences = context.getSharedPreferences("personal_data", Context.MODE_PRIVATE)
}
