/*
 * Reloads the local profile on every call and posts the returned value to account.
 */
package app.viewmodel

class LoadAccountBlock(
    private val viewModel: MyPageViewModel
) {

    suspend operator fun invoke() {
        val memberInfo = viewModel.accountRepo.getLocalProfileInfo()
        viewModel.account.postValue(memberInfo)
    }
}
