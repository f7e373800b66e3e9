/*
 * Sends profile params to updateUserInfo and reports the outcome on ProfileViewModel.emailLive.
 */
package app.viewmodel

import app.result.ErrorResult
import app.result.SuccessResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PhotoUrlUpdateJob(
    private val viewModel: ProfileViewModel,
    private val params: HashMap<String, Any?>,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val profileStatus = viewModel.accountRepo.updateUserInfo(params, true)
        // On success the params are written to shared preferences only after emailLive is posted.
        if (profileStatus is SuccessResult) {
            viewModel.emailLive.postValue(SuccessResult(true))
            viewModel.accountRepo.saveProfileInfoToSharedPref(params)
        }
        // Result2 values that are neither SuccessResult nor ErrorResult post nothing.
        if (profileStatus is ErrorResult) {
            viewModel.emailLive.postValue(ErrorResult(profileStatus.message))
        }
    }
}
