// Stand-in for Firebase Auth's call that needs a reCAPTCHA token.
package recaptcha

interface RecaptchaCall {
    fun callWithToken(token: String): Any?
}
