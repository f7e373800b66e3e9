/*
 * Posts the cached local profile to unreadLiveData. When there is no cached profile, it loads the
 * profile from the repository first.
 */
package app.viewmodel

import app.logging.infoLog

class InitDataBlock(private val viewModel: NotificationCenterViewModel) {

    suspend operator fun invoke() {
        "message測試 enter initdata outside in vm".infoLog()
        val account = viewModel.accountRepo.localProfile
        if (account != null) {
            viewModel.unreadLiveData.postValue(account)
            "message測試 enter initdata repo data != null".infoLog()
        } else {
            // The return value is ignored and localProfile is read again, so null is posted if
            // loading leaves it unset.
            viewModel.accountRepo.getLocalProfileInfo()
            viewModel.unreadLiveData.postValue(viewModel.accountRepo.localProfile)
        }
    }
}
