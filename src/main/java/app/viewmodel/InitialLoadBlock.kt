/*
 * Posts the cached local profile to account. When there is none, it loads the profile and posts
 * the value read again from localProfile.
 */
package app.viewmodel

class InitialLoadBlock(private val viewModel: MyTicketsViewModel) {

    suspend operator fun invoke() {
        val account = viewModel.accountRepo.localProfile
        if (account != null) {
            viewModel.account.postValue(account)
        } else {
            viewModel.accountRepo.getLocalProfileInfo()
            viewModel.account.postValue(viewModel.accountRepo.localProfile)
        }
    }
}
