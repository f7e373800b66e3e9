package app.viewmodel

import app.log.LogUtil
import app.result.SuccessResult

class LoginStatusCheck(private val viewModel: AccountViewModel3) {
    suspend operator fun invoke() {
        val repo = viewModel.accountRepo
        if (repo.localProfile !is SuccessResult) {
            repo.getLocalProfileInfo()
        } else {
            LogUtil.logWriter.log("profile測試 enter else !is s in vm ")
        }
        viewModel.errorLive.i(repo.localProfile)
    }
}
