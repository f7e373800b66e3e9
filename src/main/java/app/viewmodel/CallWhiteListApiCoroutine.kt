package app.viewmodel

import app.logging.Log
import app.result.SuccessResult

suspend fun AccountViewModel.callWhiteListApi() {
    when (val result = accountRepo.fetchUserData()) {
        is SuccessResult -> {
            val response = result.data
            Log.debug("email Test enter callWhiteListApi in vm and response $response")
            // Errors are dropped, so whiteListLive only ever receives successful responses.
            whiteListLive.i(response)
        }
        else -> {}
    }
}
