/*
 * Reads the light box from the repository and posts it to HomeViewModel.lightBoxMutable; postValue
 * lets this run off the main thread.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadUserJob(private val viewModel: HomeViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val user = viewModel.storeRepo.getLightBox()
        viewModel.lightBoxMutable.postValue(user)
    }
}
