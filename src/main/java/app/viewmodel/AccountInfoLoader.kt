/*
 * Posts the repository's local profile info to userLiveData.
 */
package app.viewmodel

class AccountInfoLoader(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.userLiveData.postValue(viewModel.accountRepo.getLocalProfileInfo())
    }
}
