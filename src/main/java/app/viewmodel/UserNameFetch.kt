/*
 * Fetches the user data and, when it holds a user name, saves it to shared preferences and posts
 * SuccessResult(true) to userNameSavedLiveData; an ErrorResult is posted with its message.
 */
package app.viewmodel

import app.result.ErrorResult
import app.result.SuccessResult
import com.normebex.eps.model.dataclass.WhiteListResponse

class UserNameFetch(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        val repo = viewModel.accountRepo
        val result = repo.fetchUserData()
        if (result is SuccessResult) {
            val whiteListResult = (result.data as WhiteListResponse).result
            // A success whose result or user_name is null posts nothing, so observers get no
            // answer.
            if (whiteListResult != null) {
                val userName = whiteListResult.user_name
                if (userName != null) {
                    val userInfo = hashMapOf(Pair("userName", userName))
                    repo.saveProfileInfoToSharedPref(userInfo)
                    viewModel.userNameSavedLiveData.postValue(SuccessResult(true))
                }
            }
        }
        if (result is ErrorResult) {
            viewModel.userNameSavedLiveData.postValue(ErrorResult(result.message))
        }
    }
}
