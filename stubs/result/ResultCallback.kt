// Stand-ins for AndroidX Activity Result's callback and result types.
package result

typealias ResultCallback = androidx.activity.result.ActivityResultCallback<Any?>
typealias ActivityOutcome = androidx.activity.result.ActivityResult
