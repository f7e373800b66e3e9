/*
 * Receives activity results for the profile screen. Kind 0 takes an image-picker `ActivityResult`.
 * Any other kind takes a permission map.
 */
package app.login

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.logging.LogUtil
import com.bumptech.glide.Glide
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.ProfileFragment

class ProfileResultCallback<T>(
    private val fragment: ProfileFragment,
    private val kind: Int
) : ActivityResultCallback<T> {

    override fun onActivityResult(resultCode: T) {
        when (kind) {
            0 -> {
                // Any result code other than `RESULT_OK` leaves `avatarUri` and the avatar view
                // unchanged.
                val resultCode = resultCode as ActivityResult
                fragment.setMainActivityVisible(false)
                if (resultCode.resultCode == android.app.Activity.RESULT_OK) {
                    val data: Uri? = resultCode.data?.data
                    // The picked `Uri` is stored on the fragment and also loaded into the avatar,
                    // with a loading placeholder shown meanwhile.
                    fragment.avatarUri = data
                    Glide.with(fragment.binding.avatarView)
                        .`as`(Drawable::class.java)
                        .load(data)
                        .placeholder(R.drawable.loading_animation)
                        .into(fragment.binding.avatarView)
                }
            }

            else -> {
                val permissions = resultCode as Map<String, Boolean>

                // An empty map is treated like full approval and opens the picker directly.
                if (permissions.isNullOrEmpty()) {
                    fragment.showImagePickerDialog()
                } else {
                    var denied = false
                    // The loop stops at the first denied permission, so later entries are not
                    // logged. For example, with `{A:true, B:false, C:true}` it logs A and B, then
                    // shows the "permissions still not enabled" toast.
                    for (entry in permissions.entries) {
                        LogUtil.log("權限測試 enter permLauncher key:${entry.key} value:${entry.value}")
                        if (!entry.value) {
                            denied = true
                            break
                        }
                    }
                    if (denied) {
                        LogUtil.log("權限測試 enter permLauncher $permissions")
                        Toast.makeText(fragment.requireContext(), "尚有未開啟的權限", Toast.LENGTH_SHORT).show()
                    } else {
                        fragment.showImagePickerDialog()
                    }
                }
            }
        }
    }
}
