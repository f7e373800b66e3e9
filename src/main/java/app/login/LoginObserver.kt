/*
 * Reacts to values emitted for the login screen, with kind choosing which stream an instance
 * handles. Each branch casts the value to the type that stream carries and then drives the
 * LoginFragment, its view model or navigation. Many branches call back into the view model, for
 * example getFirestoreInfo, whiteListVerify, accountLoginFlow or emailPair. Others leave the login
 * screen or reopen the verification dialog. Most error results stop the loading indicator and show
 * a formatted error dialog. invoke returns Unit whenever it completes.
 */
package app.login

import androidx.navigation.fragment.findNavController
import app.dialog.DialogUtil as ErrorHints
import app.logging.LogUtil
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import app.util.ActivityUtils
import app.viewmodel.MainViewModel
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.CompanyInfo
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.model.dataclass.User
import com.normebex.eps.model.dataclass.WhiteListResponse
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.LoginFragment
import java.util.HashMap

/**
 * kind is fixed per instance. A value of a type other than the one that kind's branch expects
 * fails its cast with ClassCastException.
 */
class LoginObserver(
    val fragment: LoginFragment,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        // Kinds 0 to 12 have their own branches; any other kind falls to the final branch.
        when (kind) {
            0 -> {
        // 監聽 email 登入狀態
        // fireStoreProfileInfoStatus
        val profileInfo = value as Result2
        if (profileInfo is SuccessResult) {
            val successData = profileInfo.data as User
            LogUtil.debug("email Test enter observe fireStoreProfileInfoStatus in fg s:$successData")

            // Only a completed profile is saved locally and its push tokens updated; an incomplete
            // one goes through white-list checking instead.
            if (successData.profileIsCompleted) {

                // When whiteList or its user_name is null, the map gets no userName entry; the
                // other seven fields are always written.
                val whiteListData = fragment.viewModel.whiteList.value as WhiteListResponse?
                val user = HashMap<String, Any>().apply {
                    if (whiteListData != null) {
                        whiteListData.result?.user_name?.let {
                            put("userName", it)
                        }
                    }
                    put("userNo", successData.userNo)
                    put("photoUrl", successData.photoUrl)
                    put("compName", successData.compName)
                    put("gender", successData.gender)
                    put("birthday", successData.birthday)
                    put("compNo", successData.compNo)
                    put("email", successData.email)
                }

                // 將 User 資料填入 accountLive
                fragment.viewModel.accountRepo.saveProfileInfoToSharedPref(user)

                // 更新推播相關資訊
                val devTokenList = successData.devToken["ANDROID"] ?: emptyList<String>()
                // Only tokens under the ANDROID key are passed on; a missing key yields an empty
                // list, and the update is still requested.
                fragment.viewModel.updateMessageTokenPhoneNumber(devTokenList)

            } else {
                // If the white list has not been fetched, only the fetch is started and loading
                // stays on; navigation to the verification page happens only when a white-list
                // value already exists.
                if (fragment.viewModel.whiteList.value == null) {
                    fragment.viewModel.whiteListVerify()
                } else {
                    fragment.setActivityLoading(false)
                    // 個人資訊不完整則前往白名單頁
                    fragment.findNavController()
                        .navigate(
                            R.id.action_loginFragment_to_verificationFragment,
                            fragment.buildWhiteListBundle(successData.gender),
                            null
                        )
                }
            }
        }
        if (profileInfo is ErrorResult) {
            // The error message text acts as a code. authNotLoggedIn and any unrecognised code
            // show the same error dialog. firebaseUsersDataNotFound follows the same white-list
            // path as an incomplete profile, with no gender passed to the bundle.
            when (val code = profileInfo.message.toString()) {
                "authNotLoggedIn" -> {
                    fragment.setActivityLoading(false)
                    ErrorHints.showFormatted(
                        fragment.requireContext().resources,
                        R.string.text_hint_error_message,
                        arrayOf<Any>("登入頁 取得遠端資料時發生錯誤：$code"),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }

                "firebaseUsersDataNotFound" -> {
                    if (fragment.viewModel.whiteList.value == null) {
                        fragment.viewModel.whiteListVerify()
                    } else {
                        fragment.setActivityLoading(false)
                        // 前往白名單頁
                        fragment.findNavController()
                            .navigate(
                                R.id.action_loginFragment_to_verificationFragment,
                                fragment.buildWhiteListBundle(null),
                                null
                            )
                    }
                }

                else -> {
                    fragment.setActivityLoading(false)
                    ErrorHints.showFormatted(
                        fragment.requireContext().resources,
                        R.string.text_hint_error_message,
                        arrayOf<Any>("登入頁 取得遠端資料時發生錯誤：$code"),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }
        }


            }
            1 -> {
                val it = value as WhiteListResponse
                // Only an is_verify of exactly true continues. False, null or a missing result
                // shows the unverified-user dialog.
                if (it.result?.is_verify == true) {
                    // The Firestore fetch runs only if the verify result already holds a success,
                    // independently of the login step below.
                    if (fragment.viewModel.verifyResult.value is SuccessResult) {
                        fragment.viewModel.getFirestoreInfo()
                    }

                    // Login starts only when status is 1 and customToken is non-empty; a null
                    // token becomes an empty string and is skipped.
                    if (it.status == 1) {
                        // 取得登入所需的 customToken
                        val customToken = it.result?.customToken ?: ""

                        // 取得 token 失敗時不進行後續登入流程
                        if (customToken.isNotEmpty()) {
                            fragment.viewModel.accountLoginFlow(customToken)
                        }
                    }
                } else {
                    // 未經驗證成功，發出提示訊息
                    LogUtil.debug("whiteList $it")
                    ErrorHints.showFormatted(
                        fragment.requireContext().resources,
                        R.string.text_hint_error_message,
                        arrayOf<Any>("認證失敗，未通過驗證的使用者"),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }
            2 -> {
                // On success the order is: refresh MainActivity data, set loginLiveData to true,
                // then navigate. The activity cast requires the host to be MainActivity.
                val tokenStatus = value as Result2
                // 確認登入後更新推播資訊的結果是否成功
                if (tokenStatus is SuccessResult) {
                    val updateFlag = tokenStatus.data as Boolean
                    // 登入頁通知 MainActivity 拿取遠端資料
                    (fragment.activity as MainActivity).refreshData()
                    // 觸發 MainActivity viewModel 更新登入狀態
                    (fragment.mainViewModelLazy.value as MainViewModel).loginLiveData.value = true
                    // 離開登入頁
                    fragment.findNavController().navigate(R.id.action_loginFragment_to_mainActivity, null, null)
                }
                if (tokenStatus is ErrorResult) {
                    fragment.setActivityLoading(false)
                    ErrorHints.showFormatted(
                        fragment.requireContext().resources,
                        R.string.text_hint_error_message,
                        arrayOf<Any>("登入頁更新推播資訊時發生錯誤：${tokenStatus.message}"),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }
            3 -> {
                val it = value as String
                // Each emitted string overwrites the fragment's phoneNumber field.
                fragment.phoneNumber = it
            }
            4 -> {
                val result = value as Result2
                // A success carrying false shows nothing; only true confirms that the mail was
                // sent.
                if (result is SuccessResult && result.data as Boolean) {
                    ActivityUtils.showMessage(
                        fragment.requireActivity(),
                        "目前已將信件寄至您提供的信箱，請由手機開啟該驗證信件內所提供之鏈結"
                    )
                }
                if (result is ErrorResult) {
                    val msg = result.message
                    if (msg != null) {
                        // Errors whose message contains "badly formatted" get an email-format hint
                        // instead of the generic dialog; a null message shows nothing.
                        if (msg.contains("badly formatted")) {
                            ActivityUtils.showError(
                                fragment.requireActivity(),
                                "輸入的格式錯誤，請再次確認 Email 的格式是否完整輸入"
                            )
                        } else {
                            ErrorHints.showFormatted(
                                fragment.requireContext().resources,
                                R.string.text_hint_error_message,
                                arrayOf<Any>("登入頁 寄送信箱時發生錯誤：$msg"),
                                "getString(...)",
                                fragment.requireActivity()
                            )
                        }
                    }
                }
            }
            5 -> {
                val resultStatus = value as Result2?

                fragment.requireActivity()
                    .intent.data = null
                // The activity intent's data is cleared and loading is stopped before the result
                // is examined, on both success and error.
                fragment.setActivityLoading(false)
                // A null value throws NullPointerException here, before either result check.
                resultStatus!!

                if (resultStatus is SuccessResult) {
                    val isValidMsg = resultStatus.data as Boolean
                    // On success the boolean payload is ignored and the local profile is requested
                    // instead.
                    fragment.viewModel.getLocalProfileInfo()
                }

                if (resultStatus is ErrorResult) {
                    val message = resultStatus.message
                    if (message != null) {
                        ErrorHints.showFormatted(
                            fragment.requireContext().resources,
                            R.string.text_hint_error_message,
                            arrayOf<Any>("登入頁 驗證時發生錯誤：$message"),
                            "getString(...)",
                            fragment.requireActivity()
                        )
                    }
                }
            }
            6 -> {
                val userInfo = value as Result2
                if (userInfo is SuccessResult) {
                    val mUser = userInfo.data as LocalUser
                    LogUtil.debug("email Test enter observe localProfileInfo in fg and s mUser:$mUser")

                    var targetEmail = mUser.email

                    // local 無 email 時改用輸入框內容
                    if (targetEmail.isEmpty()) {
                        // The stored email takes priority; the typed email is used only when the
                        // stored one is empty.
                        targetEmail = fragment.binding.emailInput.text.toString()
                    }

                    // 取得認證鏈結資訊
                    val authUrl = fragment.requireActivity()
                        .intent.data.toString()

                    // authUrl is the string form of the intent data, which is the text null when
                    // there is no data. The email and link go to emailPair together, and an empty
                    // email shows an error dialog instead.
                    if (targetEmail.isNotEmpty()) {
                        fragment.viewModel.emailPair(targetEmail, authUrl)
                    } else {
                        ErrorHints.showFormatted(
                            fragment.requireContext().resources,
                            R.string.text_hint_error_message,
                            arrayOf<Any>("獲取 local 資料時， Email 為 Empty"),
                            "getString(...)",
                            fragment.requireActivity()
                        )
                    }
                }
                if (userInfo is ErrorResult) {
                    fragment.setActivityLoading(false)
                    ErrorHints.showFormatted(
                        fragment.requireContext().resources,
                        R.string.text_hint_error_message,
                        arrayOf<Any>("登入頁 取得 Local 資料時發生錯誤：${userInfo.message}"),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }
            7 -> {
                // Exactly 0 re-enables the button and resets its label. Any other value, including
                // null, disables it and puts the value in the label; for example, 30 gives a
                // retry-in-30-seconds label.
                val remainingTime = value as Int?

                // 檢查 remainingTime 是否為 null
                if (remainingTime != null && remainingTime == 0) {
                    // remainingTime 等於 0，啟用按鈕並更新文字
                    fragment.binding.subtitleView.isEnabled = true
                    fragment.binding.subtitleView.text = "寄送檢驗碼"
                } else {
                    // remainingTime 不等於 0 或 null，禁用按鈕並更新文字
                    fragment.binding.subtitleView.isEnabled = false
                    fragment.binding.subtitleView.text = "$remainingTime 秒後重試"
                }
            }
            8 -> {
                // Any emitted value, whatever its content, triggers a white-list recheck.
                fragment.viewModel.recheckWhiteList()
            }
            9 -> {
                val result = value as Result2
                if (result is SuccessResult) {
                    val isVerified = result.data as Boolean
                    // Success turns loading on and fetches the Firestore profile; the boolean
                    // payload is not consulted.
                    fragment.setActivityLoading(true)
                    // 呼叫 ViewModel 取得詳細的 Firestore 用戶資料
                    fragment.viewModel.getFirestoreInfo()
                }
                if (result is ErrorResult) {
                    fragment.setActivityLoading(false)
                    when (result.message) {
                        // 用戶未通過驗證
                        "isVerifiedNoFoundOnAuth", "whiteApiReturnsIsVerifiedFalseOrNull", "isVerifiedFalseOnAuth" -> {
                            // All three not-verified codes run accountFetchProcess and then reopen
                            // the verification dialog.
                            fragment.setActivityLoading(false)
                            fragment.viewModel.accountFetchProcess()
                            // 顯示需要驗證的彈窗
                            fragment.showVerificationDialog()
                        }

                        // 用戶未登入
                        "authNotLoggedIn" -> {
                            val intentData =
                                fragment.requireActivity().intent.data.toString()
                            // When the user is not logged in, only an intent link matching the
                            // login-link prefix triggers accountRefreshProcess, and loading is
                            // turned on after the call. Other links leave loading off.
                            if (intentData.contains("https://login-link.example/")) {
                                // 如果是 Email 登入驗證，則呼叫 ViewModel 的另一個方法
                                fragment.viewModel.accountRefreshProcess()
                                fragment.setActivityLoading(true)
                            }
                        }

                        // 其他未知的錯誤
                        else -> {
                            ErrorHints.showFormatted(
                                fragment.requireContext().resources,
                                R.string.text_hint_error_message,
                                arrayOf<Any>("登入頁 Login 發生錯誤：${result.message}"),
                                "getString(...)",
                                fragment.requireActivity()
                            )
                        }
                    }
            }
            }
            10 -> {
                val result = value as Result2
                if (result is ErrorResult) {
                    // Only errors are shown; success values are ignored.
                    ErrorHints.showFormatted(
                        fragment.requireContext().resources,
                        R.string.text_hint_error_message,
                        arrayOf<Any>("登入頁 email 登入時發生錯誤：${result.message}"),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }
            11 -> {
                val result = value as Result2
                if (result is SuccessResult) {
                    // A successful result replaces fragment.companyInfo; errors go through
                    // ActivityUtils.showError and leave the previous value in place.
                    fragment.companyInfo = result.data as CompanyInfo
                }
                if (result is ErrorResult) {
                    ActivityUtils.showError(fragment.requireContext(), "取得公司列表時發生問題:${result.message}")
                }
            }
            12 -> {
                val result = value as Result2
                if (result is ErrorResult) {
                    val errorMessage = result.message
                    // 顯示彈窗告知使用者認證失敗
                    if (errorMessage != null) {
                        ErrorHints.showFormatted(
                            fragment.requireContext().resources,
                            R.string.text_hint_error_message,
                            arrayOf<Any>("登入頁 驗證時發生錯誤：$errorMessage"),
                            "getString(...)",
                            fragment.requireActivity()
                        )
                    }
                    // accountRetryProcess runs after every error, including one with a null
                    // message that shows no dialog.
                    fragment.viewModel.accountRetryProcess()
                }
            }
            else ->{
                // For kinds without a branch, the value must be non-null; a success asks the user
                // to enter the information again, and an error shows the logout error dialog.
                val resultStatus = value as Result2?
                fragment.setActivityLoading(false)
                resultStatus!!
                if (resultStatus is SuccessResult) {
                    val isValidMsg = resultStatus.data as Boolean
                    ActivityUtils.showMessage(fragment.requireActivity(), "請再重新輸入一次資訊進行驗證")
                }
                if (resultStatus is ErrorResult) {
                    ErrorHints.showFormatted(
                        fragment.requireContext().resources,
                        R.string.text_hint_error_message,
                        arrayOf<Any>("登入頁 登出時發生錯誤：${resultStatus.message}"),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }
        }
        return Unit
    }
}
