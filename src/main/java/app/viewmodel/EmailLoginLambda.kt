/*
 * Saves the e-mail into the stored profile, then sends the sign-in link and posts the outcome to
 * logout.
 */
package app.viewmodel

suspend fun emailLoginLambda(data: AccountViewModel, email: String) {
    val profile = hashMapOf<String, String?>("email" to email)
    
    data.accountRepo.saveProfileInfoToSharedPref(profile)

    data.accountRepo.
            sendSignInLinkCoroutine(email).
            
            collect(AccountCollector(data, 1))
}
