/*
 * Posts EmptyResult to logoutResult, then clears the stored profile and posts the result.
 * Observers therefore receive EmptyResult before the outcome.
 */
package app.viewmodel

import app.logging.infoLog
import app.result.EmptyResult

class LogoutBlock(private val viewModel: MyPageViewModel) {

    suspend operator fun invoke() {
        "logout 測次 onClick in vm".infoLog()
        viewModel.logoutResult.postValue(EmptyResult)

        val result = viewModel.accountRepo.clearLocalProfile()
        viewModel.logoutResult.postValue(result)
    }
}
