/*
 * A single list per app component, replaced whole and empty until first set.
 */
package app.gig

import com.renlaro.app.core.data.model.response.Question
import javax.inject.Inject
import javax.inject.Singleton

/** The questions of the survey being taken, as loaded (hidden ones left out). */
@Singleton
class GigRepository @Inject constructor() {
    var questions: List<Question> = emptyList()
}
