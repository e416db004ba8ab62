package yearreview

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.YearReview

/** Shows the year review passed in "com.renlaro.app.extras.YEAR_REVIEW". */
class YearReviewDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val review = requireArguments().getParcelable<YearReview>("com.renlaro.app.extras.YEAR_REVIEW")!!
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.year_review_title, review.year))
            .setMessage(getString(R.string.year_review_text, review.completedGigs, review.earnings))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
