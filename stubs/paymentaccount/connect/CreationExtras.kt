// Stand-in for lifecycle 2.5's defaultViewModelCreationExtras, which lifecycle 2.3.1 lacks: the
// default arguments an owner's view-model factory gets, here the activity's intent extras.
package paymentaccount.connect

import android.os.Bundle
import androidx.activity.ComponentActivity

internal val ComponentActivity.defaultViewModelCreationExtras: Bundle
    get() = intent?.extras ?: Bundle()
