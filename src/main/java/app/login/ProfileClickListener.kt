package app.login

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.logging.LogUtil
import app.viewmodel.AccountLoader
import app.viewmodel.PhotoUrlUpdateJob
import com.normebex.eps.presentation.ui.fragment.ProfileFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ProfileClickListener(private val fragment: ProfileFragment, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // caseId selects the action: 0 delete-account dialog, 1 back, 2 photo permissions, 3
        // account load, any other value saves the profile.
        when (caseId) {
            0 -> {
                val alertDialog = AlertDialog.Builder(fragment.requireContext())
                alertDialog.setTitle("您正在刪除您的帳號")
                // Deletion takes two confirmations; this dialog's positive button only leads to
                // the next step.
                alertDialog.setPositiveButton("下一步", NextStepListener(fragment, 1))// 創建一個監聽器
                alertDialog.setNegativeButton("取消", DismissClickListener(1))// 創建一個監聽器
                alertDialog.setMessage("刪除帳號前，請先確認您的優惠券已使用完畢，確認刪除後帳號將永久刪除且無法復原。點選下一步代表您已了解上述事項並同意刪除。")// 設定對話框的內容
                alertDialog.show()
            }

            1 -> {
                fragment.requireActivity().onBackPressed()
            }

            2 -> {
                var hasPermission = true
                val readMediaPer = ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.READ_MEDIA_IMAGES
                )
                val writePer =
                    ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                val readPer =
                    ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                val camPer =
                    ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)

                // From API 33 READ_MEDIA_IMAGES takes the place of the storage permissions, so
                // only it and CAMERA are checked; below that, camera, read and write storage are
                // needed. Every listed permission must be granted.
                hasPermission =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        listOf(readMediaPer, camPer)
                    } else {
                        listOf(camPer, readPer, writePer)
                    }.none { it != PackageManager.PERMISSION_GRANTED } // 當權限中沒有任何一個是沒被授權時。

                when (hasPermission) {
                    // If any one is missing, the permission request is launched instead; the image
                    // picker only opens once all are granted.
                    false -> fragment.galleryLauncher.launch(fragment.requiredPermissions)//請求存取權限彈跳窗
                    else -> {
                        fragment.showImagePickerDialog()
                    }
                }
            }

            3 -> {
                fragment.setMainActivityVisible(true)
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(block = AccountLoader(viewModel, null))
            }

            else -> {
                // 以參照包裝，供確認上傳的監聽器共用
                val gender = Ref.ObjectRef<String>()
                // The placeholder text means no gender was chosen, so an empty string is sent in
                // its place.
                if (fragment.binding.inputGender.text.toString() != "請選擇性別"){
                    LogUtil.log("genderTest enter gender != 請選擇性別")
                    gender.element = fragment.binding.inputGender.text.toString()
                }else{
                    LogUtil.log("genderTest enter gender == 請選擇性別")
                    gender.element = ""
                }
                // When fragment.f is set, an avatar is required: without avatarUri only a toast is
                // shown and nothing is saved.
                if (fragment.arguments != null) {
                    if (fragment.avatarUri == null){
                        Toast.makeText(
                            fragment.requireContext(),
                            "請上傳您的照片，以利合作廠商辨別作業！",
                            Toast.LENGTH_SHORT
                        ).show()
                    }else{
                        val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        alertDialog.setTitle("是否確認儲存")
                        alertDialog.setMessage("請注意！ 大頭貼一經上傳後即無法編輯以及更換，為了避免店家無法辨認，請確認使用清晰並且可以辨識本人之大頭貼，以避免影響自身權益")
                        alertDialog.setPositiveButton(
                            "確認上傳",
                            LoginDialogListener(fragment, gender, 1)
                        )
                        alertDialog.setNegativeButton("重新編輯", CancelClickListener(0))
                        alertDialog.show()
                    }

                } else {
                    // Otherwise only the gender is saved, straight away and without a confirmation
                    // dialog.
                    fragment.setMainActivityVisible(true)
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(
                        block = PhotoUrlUpdateJob(viewModel, hashMapOf<String, Any>("gender" to gender.element), null)
                    )
                }
            }
        }
    }
}
