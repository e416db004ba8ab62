package app.gig

import android.content.Context
import api.PaymentApi
import app.paging.items
import app.survey.data.map
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The gigs open to the user on the backend. */
class GigService @Inject constructor(@ApplicationContext private val context: Context, private val api: PaymentApi) {
    suspend fun getGigs(page: Int, size: Int) = context.map(api.getGigs(page, size)).items { it.data }
}
