/*
 * Landing screen that offers Google, Facebook and in-app sign-in or sign-up over a swipeable
 * content pager. Google sign-in goes from a click to googleSignInLauncher, whose result yields an
 * ID token for viewModel.googleSignIn. Facebook sign-in is driven through faceBookBtn, whose
 * callback asks the view model for a local login. LiveData observers then route the outcome: the
 * stored login flow type chooses a provider, a delivered Google token re-enters googleSignIn, and
 * a successful but unfinished user state opens sign-up. googleSignInClient is created in onCreate
 * and is needed by onStart and the Google click.
 */
package com.renlaro.app.ui.activity

import adapter.LandingPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityMainBinding
import com.renlaro.app.ui.main.MainViewModel
import com.renlaro.app.ui.signin.SignInActivity
import dagger.hilt.android.AndroidEntryPoint
import extensions.openActivity
import prefs.AppPreferences as AppSharedPref
import messages.ToastMessages
import viewbinding.ActivityViewBindingDelegate as ActivityViewBinding

@AndroidEntryPoint
class MainActivity : ObserverActivity(), View.OnClickListener {
    val binding: ActivityMainBinding by ActivityViewBinding(ActivityMainBinding::class.java, this)
    val viewModel: MainViewModel by viewModels()
    private val fbCallBack: CallbackManager = CallbackManager.Factory.create()
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var landingPagerAdapter: LandingPagerAdapter
    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. getResult throws ApiException when sign-in fails or is
     * cancelled. The view model is called only when both the account and its ID token are
     * non-null.
     */
    private val googleSignInLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val task =
            GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            val account = task.getResult(ApiException::class.java)
            if (account != null) {
                val idToken = account.idToken
                val googleIdToken = idToken
                if (googleIdToken != null) {
                    viewModel.googleSignIn(googleIdToken, "")
                }
            }
        } catch (e: ApiException) {
            // sign-in failed or was cancelled
        }
    }

    /**
     * One listener serves every clickable view through binding.clickListener, and each branch is
     * chosen by matching the clicked view against the binding's views.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.changeLanguage, binding.languageIcon -> {
                showLanguageDialog()
            }
            binding.facebook -> {
                // The facebook view forwards its click to faceBookBtn, so the login runs through
                // the callback registered in onCreate.
                binding.faceBookBtn.performClick()
            }
            binding.google -> {
                // googleSignInClient is assigned in onCreate, which runs before any click can
                // arrive.
                val signInIntent = googleSignInClient.signInIntent
                googleSignInLauncher.launch(signInIntent)
            }
            binding.btnLogin -> {
                openActivity<SignInActivity>()
            }
            binding.btnSignUp -> {
                clicks.trackSignUp()
                openActivity<SignUpActivity>()
            }
        }
    }

    /**
     * onStart runs after onCreate, so the lateinit googleSignInClient is already set here.
     */
    override fun onStart() {
        super.onStart()
        // sign out any Google account that is still signed in
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            googleSignInClient.signOut()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Without this line, none of the onClick branches would ever be reached.
        binding.clickListener = this

        ToastMessages.setStatusBarColor(
            this,
            R.color.white,
            true
        )
        clicks.trackLandingPagerOpen()

        landingPagerAdapter = LandingPagerAdapter(this)
        binding.mainVp.adapter = landingPagerAdapter

        binding.mainIndicator.setViewPager2(binding.mainVp)

        // Facebook login asks only for these two permissions.
        binding.faceBookBtn.setPermissions("email", "public_profile")

        binding.faceBookBtn.registerCallback(fbCallBack, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The view model's local login runs only when the SDK holds a current access
                // token.
                if (AccessToken.getCurrentAccessToken() != null) {
                    viewModel.facebookLocalLogin()
                }
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
            }
        })

        // These options request the email address in addition to the default sign-in scopes.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        viewModel.isProcessing.observe(this, Observer {
            processingDialog.show(it)
        })

        viewModel.isError.observe(this, Observer {
        })

        // "google" must match exactly, while "facebook" ignores case. For example, "Facebook"
        // triggers the Facebook click, but "Google" matches neither branch.
        viewModel.keyLoginFlowTypeLD.observe(this, Observer {
            if (it.compareTo("google") == 0) {
                viewModel.googleLocalLogin()
            } else if (it.equals("facebook", true)) {
                binding.faceBookBtn.performClick()
            }
        })

        // A token supplied by the view model takes the same googleSignIn path as a token from the
        // launcher result.
        viewModel.googleLoginLD.observe(this, Observer {
            viewModel.googleSignIn(googleIdToken = it, "")
        })

        viewModel.isError1.observe(this, Observer {
        })

        viewModel.userStateLD.observe(this, Observer {

            // Sign-up opens only when both success is true and data is non-null. The state is then
            // cleared so that LiveData redelivering its last value cannot open sign-up again.
            if (it.success && it.data != null) {
                // user registered through social media but not verified yet
                openActivity<SignUpActivity>()
                viewModel.clearUserState()
            }
        })

        // The country code is requested only when none is stored, meaning the stored value is null
        // or empty.
        if (AppSharedPref.getLocationCountryCode().isNullOrEmpty()) {
            viewModel.getCountryIpCode()
        }
        viewModel.getLandingPagerContent()
    }
}
