/*
 * Runs a survey screen. It reads a Gig from the intent, fetches the gig's questions through
 * GigViewModel and shows one question per ViewPager2 page. Swiping is off, so only the Back button
 * and the nextPage event change pages. Submit publishes the current index to
 * questionPageViewModel, and answersPosted sends the answers together with the first location fix
 * captured here. Location access is checked at start and on every location-mode broadcast: GPS
 * first, then both location permissions, then the fix is stored once. The receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.renlaro.app.ui.gig.normal

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renlaro.app.R
import com.renlaro.app.androidcomponents.location.GpsStatusReceiver
import com.renlaro.app.androidcomponents.location.LocationViewModel
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.databinding.ActivityGigQuestionsBinding
import com.renlaro.app.ui.activity.TaskSubmittedActivity
import com.renlaro.app.viewmodel.GigViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.getParcelableExtraCompat
import gps.LocationHandler
import identifiers.IdGenerator
import messages.ToastMessages
import questions.QuestionPageFragment
import questions.QuestionPagerAdapter
import timber.log.Timber
import translation.TextTranslator
import viewbinding.ActivityViewBindingDelegate

@AndroidEntryPoint
class SurveyQuestionsActivity : BaseActivity(), View.OnClickListener {
    val binding: ActivityGigQuestionsBinding by ActivityViewBindingDelegate(
        ActivityGigQuestionsBinding::class.java, this
    )
    val gigViewModel: GigViewModel by viewModels()
    private val locationViewModel: LocationViewModel by viewModels()
    val questionPageViewModel: GigQuestionPageViewModel by viewModels()

    /**
     * Keeps the last error dialog, so a new error message dismisses the previous one instead of
     * stacking dialogs.
     */
    private var alertDialog: AlertDialog? = null
    private lateinit var gig: Gig
    private lateinit var questionPagerAdapter: QuestionPagerAdapter
    /**
     * Generated once per activity instance, so a recreated activity gets a new value.
     */
    val cacheKey: String = IdGenerator.generate()
    /**
     * Added as a lifecycle observer in onCreate before it is passed to fetchSurveyQuestions.
     */
    private val translator: TextTranslator by lazy { TextTranslator() }
    private var gpsStatusReceiver: GpsStatusReceiver? = null
    /**
     * Built once and reused, so repeated rationale requests never open more than one dialog.
     */
    private var gpsRationaleDialog: AlertDialog? = null
    /**
     * Assigned in onCreate only after the gig check passes; requestLocationAccess depends on it,
     * so that check must run before any location call.
     */
    private lateinit var locationHandler: LocationHandler
    /**
     * Set from the first non-null location update and never overwritten afterwards.
     */
    private var answerLocation: AnswerLocation? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        ToastMessages.setStatusBarColor(this, android.R.color.black, false)

        // A missing extra leaves gig uninitialized, and the check below handles that case.
        getParcelableExtraCompat(
            intent, "com.renlaro.app.extras.SURVEY", Gig::class.java
        )?.let {
            gig = it
        }

        // Without a gig, the screen shows an error dialog that finishes it on dismiss, records the
        // exception and returns before any observer, adapter or location handling is set up.
        if (!::gig.isInitialized) {
            AlertDialog.Builder(this).setTitle(getString(R.string.unexpected_error))
                .setMessage(getString(R.string.error_invalid_survey))
                .setPositiveButton(R.string.ok, null).setOnDismissListener {
                    finish()
                }.show()

            FirebaseCrashlytics.getInstance()
                .recordException(IllegalArgumentException("Unable to open survey questions screen. Survey object is null."))

            return
        }

        lifecycle.addObserver(translator)

        binding.gigVp.apply {
            // Disabling input means pages change only through btnBack and the nextPage observer.
            isUserInputEnabled = false

            //onPageChange callback
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Refreshes the Back visibility and the Submit label for the new index; the page
                // fragment is looked up by its "f$position" tag.
                override fun onPageSelected(position: Int) {
                    updateNavigationButtons()
                    // After ViewPager2's own focus clearing: give a resumed page's field its focus back.
                    (supportFragmentManager.findFragmentByTag("f$position") as? QuestionPageFragment)?.takeIf { it.isResumed }?.item?.requestInputFocus()
                }
            })
        }

        binding.btnSubmit.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)

        binding.gigToolbar.title = gig.surveyTask.title
        binding.gigToolbar.setNavigationOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        with(gigViewModel) {
            errorMessage.observe(this@SurveyQuestionsActivity) { message ->
                alertDialog?.dismiss()
                alertDialog = AlertDialog.Builder(this@SurveyQuestionsActivity)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            isLoading.observe(this@SurveyQuestionsActivity) { loading ->
                binding.btnSubmit.isEnabled = !loading
            }
            surveyQuestions.observe(this@SurveyQuestionsActivity) { questions ->
                questionPagerAdapter = QuestionPagerAdapter(this@SurveyQuestionsActivity, questions)
                binding.gigVp.adapter = questionPagerAdapter
                updateNavigationButtons()
            }
            nextPage.observe(this@SurveyQuestionsActivity) {
                // Forward movement happens only here, never directly from the Submit click.
                binding.gigVp.currentItem += 1
            }
            // answerLocation is still null if no fix arrived before the answers were posted.
            answersPosted.observe(this@SurveyQuestionsActivity) { submitAnswers(it, answerLocation) }
            surveySubmitted.observe(this@SurveyQuestionsActivity) {
                startActivity(Intent(this@SurveyQuestionsActivity, TaskSubmittedActivity::class.java))
                finish()
            }
            submitError.observe(this@SurveyQuestionsActivity) { message ->
                Toast.makeText(this@SurveyQuestionsActivity, message, Toast.LENGTH_LONG).show()
            }
            toastMessage.observe(this@SurveyQuestionsActivity) { message ->
                Toast.makeText(this@SurveyQuestionsActivity, message, Toast.LENGTH_SHORT).show()
            }
            // An unfinished task closes this screen.
            hasUnfinishedTask.observe(this@SurveyQuestionsActivity) { hasTask ->
                if (hasTask) finish()
            }
            mapFailed.observe(this@SurveyQuestionsActivity) { message ->
                Toast.makeText(this@SurveyQuestionsActivity, message, Toast.LENGTH_LONG).show()
            }
        }

        questionPageViewModel.pageEvents.observe(this) {
            updateNavigationButtons()
        }

        fetchQuestions()

        gigViewModel.fetchSurveyQuestions(gig.surveyTask.id, translator)

        // Permission-status callbacks pass false, so GPS is rechecked; location and GPS status
        // callbacks pass true, which skips the GPS check.
        locationHandler = LocationHandler(
            activity = this,
            onAskGpsRationale = { showGpsRationaleDialog() },
            onLocationPermissionStatus = { requestLocationAccess(false) },
            onLocationStatus = { requestLocationAccess(true) },
            onGpsStatus = { requestLocationAccess(true) })

        // The first check passes false, so disabled GPS is handled before permissions are
        // requested.
        requestLocationAccess(false)

        // Re-check location access whenever the device location mode changes
        gpsStatusReceiver = GpsStatusReceiver().apply {
            // Every mode change restarts the full check, beginning with the GPS test.
            onGpsStatusChanged = { requestLocationAccess(false) }
        }
        registerReceiver(
            gpsStatusReceiver,
            IntentFilter(LocationManager.MODE_CHANGED_ACTION),
            RECEIVER_EXPORTED
        )
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.btnSubmit -> {
                // For example, on page 2 of 5 this posts 2; the pager itself does not move here.
                questionPageViewModel.submittedPage.value = binding.gigVp.currentItem
            }

            binding.btnBack -> {
                // The guard keeps the index from going below 0.
                if (binding.gigVp.currentItem > 0) binding.gigVp.currentItem -= 1
            }
        }
    }

    private fun updateNavigationButtons() {
        val isFirstPage = binding.gigVp.currentItem == 0
        // With 5 questions, only index 4 counts as last and shows submit_answers, while 0 to 3
        // show btn_next; with an empty list, size - 1 is -1, so no page is ever last.
        val isLastPage = binding.gigVp.currentItem == questionPagerAdapter.questions.size - 1
        binding.btnBack.isGone = isFirstPage
        binding.btnSubmit.text = getString(if (isLastPage) R.string.submit_answers else R.string.btn_next)
    }

    private fun requestLocationAccess(granted: Boolean) {
        // When granted is true, the GPS test is skipped and the method goes straight to the
        // permission check.
        if (!granted && !locationHandler.isGpsEnabled()) {
            locationHandler.requestGpsEnable()
            return
        }

        val accessFineLocation = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val accessCoarseLocation = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Fine and coarse permission must both be granted; if either is missing, it requests
        // permissions and returns without observing location.
        if (!(accessFineLocation && accessCoarseLocation)) {
            locationHandler.requestLocationPermissions()
            return
        }

        Timber.d("Starting location updates...")
        locationViewModel.apply {
            // The displacement setting is applied before the observer is attached.
            locationSettings.minDisplacement = 1f
            location.observe(this@SurveyQuestionsActivity) { update ->
                if (update != null && answerLocation == null) {
                    answerLocation = AnswerLocation(
                        longitude = update.longitude,
                        latitude = update.latitude,
                        timestamp = System.currentTimeMillis()
                    )
                }
            }
        }
    }

    private fun showGpsRationaleDialog() {
        // The dialog cannot be cancelled; its only button asks the handler to enable GPS again.
        if (gpsRationaleDialog == null) {
            gpsRationaleDialog = AlertDialog.Builder(this)
                .setTitle(R.string.enable_location)
                .setMessage(R.string.gps_rationale)
                .setCancelable(false)
                .setPositiveButton(
                    R.string.ok
                ) { _, _ ->
                    locationHandler.requestGpsEnable()
                }
                .create()
        }

        // The isShowing check stops a second show() call while the dialog is already on screen.
        if (gpsRationaleDialog?.isShowing == false) {
            Timber.d("Showing GPS enable rationale dialog...")
            gpsRationaleDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The null check covers the early return in onCreate, where the receiver was never
        // registered.
        if (gpsStatusReceiver != null) unregisterReceiver(gpsStatusReceiver)
    }
}
