// Stand-in for ML Kit's MlKitException: a message and a status code.
package errors

class ModelException : Exception {
    val code: Int

    constructor(message: String, code: Int) : super(message) {
        this.code = code
    }

    constructor(code: Int, message: String, cause: Throwable?) : super(message, cause) {
        this.code = code
    }
}
