/*
 * Loads the local profile only when the cached one is not a SuccessResult, then posts the
 * repository's localProfile to statusLive.
 */
package app.viewmodel

import app.logging.LogUtil
import app.result.SuccessResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoginStatusCheck(private val viewModel: ProfileViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val repo = viewModel.accountRepo
        if (repo.localProfile !is SuccessResult) {
            repo.getLocalProfileInfo()
        } else {
            LogUtil.logWriter.log("profile測試 enter else !is s in vm ")
        }
        // What getLocalProfileInfo returns is dropped; the value posted is localProfile as read
        // after that call.
        viewModel.statusLive.postValue(repo.localProfile)
    }
}
