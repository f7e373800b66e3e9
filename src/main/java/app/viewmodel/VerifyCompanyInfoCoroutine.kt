package app.viewmodel

import app.logging.Log
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun AccountViewModel.verifyCompanyInfo(
    storeNo: String,
    empNo: String,
    phone: String,
    secret: String
) {
    when (val result = accountRepo.verifyCompanyInfo(storeNo, empNo, phone, secret)) {
        is SuccessResult -> {
            val whiteResponse = result.data
            Log.debug("email Test enter callVerifyCompInfo in vm and whiteResponse:$whiteResponse")
            // Needs both status 1 and is_verify true. A null result or any other status is
            // reported as a failed verification.
            if (whiteResponse.status == 1 && whiteResponse.result?.is_verify == true) {
                whiteListLive.i(whiteResponse)
            } else {
                loginLive.i(ErrorResult("認證失敗，未通過驗證的使用者"))
            }
        }

        is ErrorResult -> {
            loginLive.i(ErrorResult(result.message))
        }
    }
}
