// Stand-in for com.github.dhaval2404:imagepicker (ImagePicker.Builder; ImageProvider and ResultListener beside it): builds the intent that picks
// a picture from the gallery (ACTION_GET_CONTENT image/*) or takes one with the camera (ACTION_IMAGE_CAPTURE),
// after a camera/gallery chooser when the provider is BOTH. Crop ratio and size limit travel as extras; the
// stand-in does not crop or compress.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.github.dhaval2404.imagepicker.constant.ImageProvider

class ImagePicker {
    class Builder(private val activity: Activity) {
        var imageProvider = ImageProvider.BOTH
            private set
        private var cropX = 0f
        private var cropY = 0f
        private var crop = false
        private var maxSize = 0L

        constructor(fragment: Fragment) : this(fragment.requireActivity())

        fun provider(imageProvider: ImageProvider) = apply { this.imageProvider = imageProvider }
        fun crop(x: Float, y: Float) = apply { cropX = x; cropY = y; crop = true }
        fun cropSquare() = crop(1f, 1f)
        /** [maxSize] in KB. */
        fun compress(maxSize: Int) = apply { this.maxSize = maxSize * 1024L }

        fun createIntent(): Intent = when (imageProvider) {
            ImageProvider.CAMERA -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            else -> Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        }.putExtra(EXTRA_CROP, crop).putExtra(EXTRA_CROP_X, cropX).putExtra(EXTRA_CROP_Y, cropY).putExtra(EXTRA_MAX_FILE_SIZE, maxSize)

        fun createIntent(onResult: (Intent) -> Unit) = onResult(createIntent())

        /** Asks camera or gallery first when the provider is BOTH; nothing is delivered if the dialog is cancelled. */
        fun createIntentFromDialog(onResult: (Intent) -> Unit) {
            if (imageProvider != ImageProvider.BOTH) return onResult(createIntent())
            AlertDialog.Builder(activity).setTitle("Choose Image Provider")
                .setItems(arrayOf("Camera", "Gallery")) { _, which ->
                    imageProvider = if (which == 0) ImageProvider.CAMERA else ImageProvider.GALLERY
                    onResult(createIntent())
                }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
    }

    companion object {
        const val EXTRA_CROP = "extra.crop"
        const val EXTRA_CROP_X = "extra.crop_x"
        const val EXTRA_CROP_Y = "extra.crop_y"
        const val EXTRA_MAX_FILE_SIZE = "extra.max_file_size"

        @JvmStatic fun with(activity: Activity) = Builder(activity)
        @JvmStatic fun with(fragment: Fragment) = Builder(fragment)
    }
}
