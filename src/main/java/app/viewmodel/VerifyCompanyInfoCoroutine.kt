/*
 * Submits store number, employee number, phone and secret for verification. A success reaches
 * whiteList only when status is 1 and is_verify is true; otherwise, or on an ErrorResult,
 * loginLive receives an ErrorResult.
 */
package app.viewmodel

import app.logging.LogUtil as Log
import app.result.ErrorResult
import app.result.SuccessResult
import com.normebex.eps.model.dataclass.WhiteListResponse

suspend fun AccountViewModel.verifyCompanyInfo(
    storeNo: String,
    empNo: String,
    phone: String,
    secret: String
) {
    when (val result = accountRepo.verifyCompanyInfo(storeNo, empNo, phone, secret)) {
        is SuccessResult -> {
            val whiteResponse = result.data as WhiteListResponse
            Log.debug("email Test enter callVerifyCompInfo in vm and whiteResponse:$whiteResponse")
            // A null result counts as unverified.
            if (whiteResponse.status == 1 && whiteResponse.result?.is_verify == true) {
                whiteList.postValue(whiteResponse)
            } else {
                loginLive.postValue(ErrorResult("認證失敗，未通過驗證的使用者"))
            }
        }

        is ErrorResult -> {
            loginLive.postValue(ErrorResult(result.message))
        }
        else -> {}
    }
}
