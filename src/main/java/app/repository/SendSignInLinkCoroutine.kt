/*
 * Emails a passwordless sign-in link through FirebaseAuth and hands the completion to
 * CompleteListener with code 0; a builder or call exception becomes an ErrorResult.
 */
package app.repository

import com.google.firebase.auth.ActionCodeSettings
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.result.ErrorResult
import app.repository.CompleteListener as ResultSinkListener

class SendSignInLinkCoroutine(
    private val authHolder: UserRepository,
    private val email: String
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>) {
        try {
            // handleCodeInApp must be true for email-link sign-in; the Android package entry asks
            // for an install if the app is missing, with no minimum version.
            val actionCodeSettings = ActionCodeSettings.newBuilder()
                .setUrl("https://signin.example/#/finish-sign-in")
                .setHandleCodeInApp(true)
                .setIOSBundleId("com.example.App")
                .setAndroidPackageName("com.normebex.eps", true, null)
                .build()

            val auth = authHolder.firebaseAuth
            auth.sendSignInLinkToEmail(email, actionCodeSettings)
                .addOnCompleteListener(ResultSinkListener(scope, 0))
        } catch (e: Exception) {
            scope.trySend(ErrorResult(e.message))
        }
        // Holds the flow open until the collector closes it.
        scope.awaitClose { }
    }
}
