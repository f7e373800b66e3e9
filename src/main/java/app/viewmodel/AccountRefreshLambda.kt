/*
 * Reloads the local profile first, then publishes the repository's localProfile as account.
 */
package app.viewmodel

 suspend fun accountRefreshLambda(data: AccountViewModel) {
    with(data) {
        accountRepo.getLocalProfileInfo()
        account.value = accountRepo.localProfile
    }
}
