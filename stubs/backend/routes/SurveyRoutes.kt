// Stand-in for the backend's survey endpoints (surveys, questions, answers, uploads, issues), served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.response.ListBaseModel
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SurveyAnswer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object SurveyRoutes {
    class Survey(val id: Int, val title: String, val code: String = "", val questions: List<Question> = emptyList())
    class Upload(val name: String, val size: Int, val owner: String)

    /** What the caller puts in: the surveys, and those whose target leaves the user out. */
    val surveys = ConcurrentHashMap<Int, Survey>()
    val outOfTarget: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** What the app sent: answers (submission id = place + 1), uploads, reported issues. */
    val answers = CopyOnWriteArrayList<SurveyAnswer>()
    val uploads = CopyOnWriteArrayList<Upload>()
    val issues = CopyOnWriteArrayList<Map<String, String>>()

    fun install() {
        surveys.clear(); outOfTarget.clear(); answers.clear(); uploads.clear(); issues.clear()
        Backend.route("GET", "/surveys") { ok("Surveys", surveys.values.map { mapOf("id" to it.id, "title" to it.title) }) }
        Backend.route("GET", "/surveys/{id}") { req -> survey(req.params["id"]) { ok(it.title, mapOf("id" to it.id, "title" to it.title)) } }
        Backend.route("GET", "/surveys/{id}/questions") { req -> survey(req.params["id"]) { Backend.ok(ListBaseModel(ArrayList(it.questions))) } }
        Backend.route("GET", "/surveys/code/{code}") { req ->
            surveys.values.firstOrNull { it.code.isNotEmpty() && it.code == req.params["code"] }?.let { ok(it.title, mapOf("id" to it.id, "title" to it.title)) }
                ?: Backend.error(404, "No survey with code ${req.params["code"]}")
        }
        Backend.route("GET", "/surveys/{id}/target") { req ->
            survey(req.params["id"]) { ok("Target", mapOf("target_type" to req.query["target_type"], "target_value" to req.query["target_value"], "compliant" to (it.id !in outOfTarget))) }
        }
        Backend.route("POST", "/surveys/target-compliance") { req ->
            val id = (req.json(Map::class.java)["survey_id"] as Double).toInt()
            survey(id.toString()) { if (id in outOfTarget) Backend.error(403, "You are not in this survey's target") else ok("In target", true) }
        }
        Backend.route("POST", "/surveys/answers") { req ->
            val answer = req.json(SurveyAnswer::class.java)
            survey(answer.surveyId.toString()) { answers += answer; ok("Answers submitted", answers.size) }
        }
        Backend.route("GET", "/surveys/submissions/{id}/status") { req -> submission(req.params["id"]) { ok("submitted", "submitted") } }
        Backend.route("GET", "/surveys/{surveyId}/submissions/{id}/result") { req ->
            submission(req.params["id"]) { if (it.surveyId.toString() == req.params["surveyId"]) ok("Result", it) else Backend.error(404, "No such submission") }
        }
        Backend.route("GET", "/gigs/{id}/response") { req -> Backend.ok(ListBaseModel(ArrayList(answers.filter { it.gigId.toString() == req.params["id"] }))) }
        Backend.route("POST", "/issues") { req ->
            val form = req.form()
            if (form["title"].isNullOrBlank()) Backend.error(422, "A title is required") else { issues += form; ok("Issue reported", issues.size) }
        }
        Backend.route("POST", "/uploads") { req ->
            val name = Regex("name=\"attachment\"; filename=\"([^\"]+)\"").find(req.body)?.groupValues?.get(1)
                ?: return@route Backend.error(422, "No attachment")
            val owner = Regex("name=\"(survey_id|id)\"\\r\\n(?:[^\\r]*\\r\\n)*\\r\\n([^\\r]*)").find(req.body)?.groupValues?.get(2).orEmpty()
            uploads += Upload(name, req.body.length, owner)
            ok("Uploaded", name)
        }
    }

    private fun survey(id: String?, found: (Survey) -> Backend.Reply) = surveys[id?.toIntOrNull()]?.let(found) ?: Backend.error(404, "Survey not found")

    private fun submission(id: String?, found: (SurveyAnswer) -> Backend.Reply) =
        answers.getOrNull((id?.toIntOrNull() ?: 0) - 1)?.let(found) ?: Backend.error(404, "Submission not found")

    private fun ok(message: String, data: Any?) = Backend.ok(mapOf("success" to true, "message" to message, "data" to data))
}
