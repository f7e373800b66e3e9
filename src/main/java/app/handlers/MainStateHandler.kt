/*
 * Routes observed values into MainActivity, with kind fixed at construction choosing which stream
 * a handler serves. Because onChanged forwards to invoke, one instance can be registered either as
 * a LiveData Observer or as a plain function. Most kinds expect a Result2. A SuccessResult is
 * unpacked into activity fields or viewModel calls. An ErrorResult becomes an error dialog unless
 * the current destination silences it. Kind 0 and the fallback kind each store a value and then
 * call checkRemoData, so that check runs again whenever either value arrives.
 */
package app.handlers

import android.os.Bundle
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import androidx.lifecycle.Observer
import app.util.ActivityUtils
import com.normebex.eps.model.dataclass.Favorite
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.model.dataclass.User
import com.normebex.eps.presentation.ui.MainActivity
import java.util.Locale

class MainStateHandler(
    val activity: MainActivity,
    val kind: Int
) : (Any?) -> Any?, Observer<Any?> {
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    /**
     * Each branch casts value first, so a value of another type, or null, throws before any
     * activity state changes. Every branch returns Unit.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> { value as Result2
                if (value is SuccessResult) {
                    // Set first so the new value is in place when checkRemoData runs.
                    activity.ignoredVersion = (value.data as Number).toInt()
                    activity.checkRemoData()
                }
                if (value is ErrorResult) {

                }
                return Unit
            }
            1 -> { value as Boolean
                // The navType extra is lowercased with Locale.ROOT, so matching does not depend on
                // the device language: GiftCard becomes giftcard and matches. Navigation also
                // requires value to be true.
                if (activity.intent.extras?.getString("navType")?.lowercase(Locale.ROOT)?.contains("gift") == true && value) {
                    activity.navC.navigate(2131362348, null, null)
                    // getExtras() returns a copy, so the intent's own extras are replaced
                    activity.intent.replaceExtras(Bundle())
                }
                return Unit
            }
            2 -> { value as Result2
                if (value is SuccessResult) {
                    val user = value.data as LocalUser
                    // currentUser is set before the follow-up calls. MenuAndPushHandler reads it
                    // to choose between a toast and the dialog.
                    activity.currentUser = user
                    // Only a null or empty userName triggers the fetch. The account update and the
                    // database load run either way.
                    if (user.userName.isNullOrEmpty()) {
                        activity.viewModel.fetchUserName()
                    }
                    activity.viewModel.updateAccountByFirebaseAuth(
                        user.userNo,
                        user.compNo
                    )
                    activity.viewModel.loadAllDatabaseByProfileId()
                }
                if (value is ErrorResult) {
                    // The error text is inserted into the string resource with this id, and
                    // showError displays the result.
                    val errorBefore = activity.getString(
                        2131951687, "取得 Profile 資訊錯誤：${value.message}"
                    )
                    ActivityUtils.showError(activity, errorBefore)
                }
                return Unit
            }
            3 -> { value as Result2
                if (value is SuccessResult) {
                    val storeList = arrayListOf<String>()
                    (value.data as List<Favorite>).forEach { storeList.add(it.storeNo) }
                    activity.viewModel.updateMyFavoriteStoreList(storeList)
                }
                if (value is ErrorResult) {
                    val errorMsg = value.message
                    // A PERMISSION_DENIED error is silenced only while the destination id is
                    // 2131362282. A null message counts as not containing the text, so it shows a
                    // dialog.
                    if (activity.navC.currentDestination?.id == 2131362282 && errorMsg?.contains(
                            "PERMISSION_DENIED"
                        ) == true){
                    } else{
                        val errorBefore = activity.getString(
                            2131951687, "取得我的遠端最愛列表資訊錯誤：$errorMsg"
                        )
                        ActivityUtils.showError(activity, errorBefore)
                    }
                }
                return Unit
            }
            4 -> { value as Result2
                if (value is SuccessResult) {
                    val historyStoreNo = arrayListOf<String>()
                    (value.data as User).browsingHistory.forEach { historyStoreNo.add(it.storeNo) }
                    activity.viewModel.updateHistoryList(historyStoreNo)
                }
                if (value is ErrorResult) {
                    val errorMsg = value.message
                    // Only these two messages can show a dialog, and only outside the three listed
                    // destinations. Any other error message is dropped.
                    if (errorMsg == "authNotLoggedIn" || errorMsg == "firebaseUsersDataNotFound") {
                        val currentLabel = activity.navC.currentDestination?.id
                        if (currentLabel == 2131362282 || currentLabel == 2131362191 || currentLabel == 2131362399) {
                        } else {
                            val errorBefore = activity.getString(
                                2131951687, "取得我的使用者資訊錯誤：$errorMsg"
                            )
                            ActivityUtils.showError(activity, errorBefore)
                        }
                    }
                }
                return Unit
            }
            5 -> { value as Result2
                if (value is SuccessResult) {
                    activity.refreshData()
                }
                if (value is ErrorResult) {
                    val errorBefore = activity.getString(
                        2131951687, "儲存資料至本地端時錯誤：${value.message}"
                    )
                    ActivityUtils.showError(activity, errorBefore)
                }
                return Unit
            }
            else -> { value as Result2
                if (value is SuccessResult) {
                    // The map replaces remoteConfig, which VersionSaveAction later reads
                    // versionNumber from.
                    activity.remoteConfig = value.data as HashMap<String, Any?>
                    activity.checkRemoData()
                }
                if (value is ErrorResult) {
                    val errorBefore = activity.getString(
                        2131951687, "取得更新訊息時發生錯誤：${value.message}"
                    )
                    ActivityUtils.showError(activity, errorBefore)
                }
                return Unit

            }
        }
    }
}
