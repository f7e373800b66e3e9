/*
 * Handles the outcome of one profile-screen operation, picked by `kind`. Kinds 0, 1, 3 and 4 and
 * any other number expect a `Result2`. Kind 0 fills the form from local user data. Kind 1 follows
 * a logout, kind 4 an account creation, kind 3 an account deletion, and any other number a remote
 * update. Kind 2 instead takes an `Intent` to launch. The `Result2` branches call
 * `setMainActivityVisible(false)` and then either act on `SuccessResult` or show an error dialog
 * for `ErrorResult`. Kind 3 shows no dialog on some failures and does not follow this layout
 * exactly.
 */
package app.login

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.dialog.DialogUtil
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import app.viewmodel.AccountLoader
import app.viewmodel.MainViewModel
import com.bumptech.glide.Glide
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.DeleteResult
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.ProfileFragment
import kotlinx.coroutines.launch

class ProfileActionCallback(
    private val fragment: ProfileFragment,
    private val kind: Int
) : (Any?) -> Any {

    @Suppress("NAME_SHADOWING")
    override fun invoke(result: Any?): Any = when (kind) {
        0 -> {
            val result = result as Result2

            // Success and error are checked separately, so a `Result2` that is neither type
            // changes nothing in this branch.
            if (result is SuccessResult) {
                val data = result.data as LocalUser

                fragment.setMainActivityVisible(false)
                fragment.localUser = data
                val binding = fragment.binding
                Glide.with(binding.avatarView)
                    .load(data.photoUrl)
                    .placeholder(binding.avatarView.drawable)
                    .error(R.drawable.error)
                    .into(binding.avatarView)

                binding.inputName.setText(data.userName)
                binding.inputNumber.setText(data.userNo)
                // A null or empty phone number shows the "no phone bound" prompt text instead of
                // an empty field. The email field below uses the same rule.
                binding.inputPhone.setText(data.phoneNumber.isNullOrEmpty()
                    .let { isNullOrEmpty ->
                    if (isNullOrEmpty) "未綁定手機"
                    else data.phoneNumber }
                )
                binding.inputBirthday.setText(data.birthday)
                binding.inputEmail.setText(data.email.isNullOrEmpty()
                    .let { isNullOrEmpty ->
                    if (isNullOrEmpty) "未綁定信箱"
                    else data.email }
                )
                // Only an exactly empty gender string gets the "please choose a gender" prompt.
                // Any other value, null included, is passed straight to `setText`.
                if (data.gender != "") binding.inputGender.setText(data.gender, false)
                else binding.inputGender.setText("請選擇性別", false)
            }

            if (result is ErrorResult) {
                fragment.setMainActivityVisible(false)
                DialogUtil.show(
                    fragment.requireContext(),
                    R.string.login_alert_title,
                    arrayOf<Any>("獲取本地資料時發生錯誤：${result.message}"),
                    "getString(...)",
                    fragment.requireActivity()
                )
            }

            Unit
        }

        1 -> {
            val result = result as Result2

            if (result is SuccessResult) {
                val data = result.data as Boolean

                fragment.setMainActivityVisible(false)
                (fragment.deferredState.value as MainViewModel).loginLiveData.value = false
                fragment.findNavController().navigate(R.id.loginFragment, null, null)
            }

            if (result is ErrorResult) {
                fragment.setMainActivityVisible(false)
                DialogUtil.show(
                    fragment.requireContext(),
                    R.string.login_alert_title,
                    arrayOf<Any>("登出發生錯誤：${result.message}"),
                    "getString(...)",
                    fragment.requireActivity()
                )
            }

            Unit
        }

        4 -> {
            val result = result as Result2

            if (result is SuccessResult) {
                val data = result.data as Boolean

                (fragment.activity as MainActivity).refreshData()
                // Refreshes the activity's data first, then sets the login flag to `true` and
                // opens the user screen.
                fragment.setMainActivityVisible(false)
                (fragment.deferredState.value as MainViewModel).loginLiveData.value = true
                fragment.findNavController().navigate(R.id.userFragment, null, null)
            }

            if (result is ErrorResult) {
                fragment.setMainActivityVisible(false)
                DialogUtil.show(
                    fragment.requireContext(),
                    R.string.login_alert_title,
                    arrayOf<Any>("創建帳號時發生錯誤：${result.message}"),
                    "getString(...)",
                    fragment.requireActivity()
                )
            }

            Unit
        }

        3 -> {
            val result = result as Result2

            // In this branch the flag is reset before the result type is checked, so it is reset
            // on success and error alike.
            fragment.setMainActivityVisible(false)
            if (result is SuccessResult) {
                val data = result.data as DeleteResult
                // Both the `auth` and `users` parts must equal the success text. A null `result`
                // makes both comparisons false, so the dialog shows the whole `DeleteResult`.
                if (data.result?.auth == "刪除成功" && data.result?.users == "刪除成功") {
                    val viewModel = fragment.viewModel
                    // `AccountLoader` runs in the view model's scope, so it is tied to the view
                    // model's lifetime rather than the fragment's view.
                    viewModel.viewModelScope.launch(block = AccountLoader(viewModel, null))
                } else {
                    DialogUtil.show(
                        fragment.requireContext(),
                        R.string.login_alert_title,
                        arrayOf<Any>("刪除帳號時發生錯誤：${data.toString()}"),
                        "getString(...)",
                        fragment.requireActivity()
                    )
                }
            }

            if (result is ErrorResult) {
                DialogUtil.show(
                    fragment.requireContext(),
                    R.string.login_alert_title,
                    arrayOf<Any>("刪除帳號時發生錯誤：${result.message}"),
                    "getString(...)",
                    fragment.requireActivity()
                )
            }

            Unit
        }

        2 -> {
            val intent = result as Intent
            // Unlike the other branches, this one sets the flag to `true` before launching the
            // intent through the fragment's permission launcher.
            fragment.setMainActivityVisible(true)
            fragment.permissionLauncher.launch(intent)
            Unit
        }

        else -> {
            // Kinds not handled above fall here, for example 5 or −1, and are treated as a
            // remote-update result.
            val result = result as Result2

            if (result is SuccessResult) {
                val data = result.data as Boolean
                (fragment.activity as MainActivity).refreshData()
                fragment.setMainActivityVisible(false)
                // A success shows only a short "update finished" toast, with no navigation.
                Toast.makeText(fragment.requireContext(), "更新完畢", Toast.LENGTH_SHORT).show()
            }

            if (result is ErrorResult) {
                fragment.setMainActivityVisible(false)
                DialogUtil.show(
                    fragment.requireContext(),
                    R.string.login_alert_title,
                    arrayOf<Any>("更新遠端資料時發生錯誤：${result.message}"),
                    "getString(...)",
                    fragment.requireActivity()
                )
            }

            Unit
        }
    }
}
