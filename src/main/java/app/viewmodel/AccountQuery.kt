/*
 * Deletes the given account through the repository and posts the result to accountLive.
 */
package app.viewmodel

class AccountQuery(private val viewModel: ProfileViewModel, private val account: String) {
    suspend operator fun invoke() {
        viewModel.accountLive.postValue(viewModel.accountRepo.deleteUser(account))
    }
}
