/*
 * Hands the injected ApiService to the only view model it can build, AuthViewModel.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renlaro.app.viewmodel.AuthViewModel
import domain.ApiService
import javax.inject.Inject

/** Builds the view models that screens create through a factory of their own, with injected services. */
class ViewModelFactory @Inject constructor(private val apiService: ApiService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which then receives
        // an AuthViewModel; any other class throws.
        modelClass.isAssignableFrom(AuthViewModel::class.java) -> modelClass.cast(AuthViewModel(apiService))!!
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    }
}
