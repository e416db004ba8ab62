/*
 * Small shared helpers: a wrapper for one-time values, removal of the media cache directory, and
 * replacement of the loaded questions.
 */
package app.common

import android.content.Context
import app.gig.GigRepository
import com.renlaro.app.core.data.model.response.Question
import java.io.File

/** A value to be handled once. */
class Event<out T>(val content: T)

/** Media captured for answers that is kept only until the answers are posted. */
object MediaCache {
    /**
     * Returns false if any file could not be deleted; a missing directory counts as success.
     */
    fun clear(context: Context) = File(context.cacheDir, "media-cache").deleteRecursively()
}

object QuestionStore {
    /**
     * The repository is a singleton, so every holder of it sees the new list.
     */
    fun setQuestions(gigRepository: GigRepository, questions: List<Question>) {
        gigRepository.questions = questions
    }
}
