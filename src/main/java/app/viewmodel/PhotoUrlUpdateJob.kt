package app.viewmodel

import app.result.ErrorResult
import app.result.SuccessResult

class PhotoUrlUpdateJob(
    private val viewModel: AccountViewModel3,
    private val params: HashMap<String, String>
) {
    suspend fun run() {
        val profileStatus = viewModel.accountRepo.updateUserInfo(params, receivePhotoUrl = true)
        // Profile info is saved to shared preferences only after a successful update. An error
        // posts just its message.
        if (profileStatus is SuccessResult) {
            viewModel.statusLive.postValue(SuccessResult(true))
            viewModel.accountRepo.saveProfileInfoToSharedPref(params)
        }
        if (profileStatus is ErrorResult) {
            viewModel.statusLive.postValue(ErrorResult(profileStatus.message))
        }
    }
}
