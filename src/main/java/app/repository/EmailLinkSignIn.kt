/*
 * Completes an email-link sign-in through Firebase Auth and reports it once as an
 * EmailSignInResult. The link is checked first, and a valid one is used with the email to sign in.
 * The task's completion listener sends the outcome, and thrown exceptions become ErrorResult. The
 * producer then waits in awaitClose.
 */
package app.repository

import app.result.ErrorResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class EmailLinkSignIn(private val repository: UserRepository,private val link:String,private val email:String) : suspend (ProducerScope<Any>) -> Unit {
     override suspend fun invoke(scope: ProducerScope<Any>): Unit = with(scope) {
        try {
            repository.firebaseAuth.also {  auth->
                //利用isSignInWithEmailLink判斷傳入的是link還是其它
                if (auth.isSignInWithEmailLink(link)) {
                    auth.signInWithEmailLink(email,link)
                        .addOnCompleteListener { linkTask ->
                            val mail = if (linkTask.isSuccessful) linkTask.result.user?.email else null
                            trySend(EmailSignInResult(linkTask.isSuccessful,mail,linkTask.exception?.message))
                        }
                } else {
                    // A link that is not a sign-in link fails at once instead of leaving the
                    // producer waiting in awaitClose.
                    trySend(EmailSignInResult(false, errorMsg = "notSignInWithEmailLink"))
                }
            }
        }catch (e:Exception){
            trySend(ErrorResult(e.message))
        }
        awaitClose { }
    }
    class EmailSignInResult(val isSuccess:Boolean,val mail:String?=null,val errorMsg:String?=null)
}
