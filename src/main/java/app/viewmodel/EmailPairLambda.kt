/*
 * Signs in with the e-mail link and posts the outcome to profile.
 */
package app.viewmodel

suspend fun emailPairLambda(data: AccountViewModel, email: String, link: String) {
    data.accountRepo.
    
    emailLinkSignIn(link, email).
    
    collect(AccountCollector(data, 2))
}
