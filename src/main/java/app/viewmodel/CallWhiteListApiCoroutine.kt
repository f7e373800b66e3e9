/*
 * Fetches user data from the account repository and posts it to whiteList when the result is a
 * SuccessResult.
 */
package app.viewmodel

import app.logging.LogUtil as Log
import com.normebex.eps.model.dataclass.WhiteListResponse
import app.result.SuccessResult

suspend fun AccountViewModel.callWhiteListApi() {
    when (val result = accountRepo.fetchUserData()) {
        is SuccessResult -> {
            // The cast throws if the success payload is not a WhiteListResponse.
            val response = result.data as WhiteListResponse
            Log.debug("email Test enter callWhiteListApi in vm and response $response")
            // Errors are dropped, so whiteList only ever receives successful responses.
            whiteList.postValue(response)
        }
        else -> {}
    }
}
