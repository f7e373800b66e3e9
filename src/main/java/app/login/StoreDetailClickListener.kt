/*
 * Handles the taps on the store detail screen. One listener class serves several buttons, and the
 * kind fixed at construction picks the action: going back, opening the store in a maps app,
 * dialing its phone, opening its web site in a Custom Tab, warning about the selection limit, or
 * capturing the page as a JPEG for sharing. Each action reads the fragment's current store or view
 * binding when the click happens, not when the listener is built. Failures in the map, phone, web
 * and capture actions are caught and shown through DialogUtil as a warning dialog with the
 * exception message appended.
 */
package app.login

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.widget.NestedScrollView
import app.dialog.DialogUtil
import app.logging.LogUtil
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.StoreDetailFragment
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * kind picks the action. Every branch goes through fragment, and requireActivity and
 * requireContext throw if the fragment is not attached when the click arrives.
 */
class StoreDetailClickListener(
    @JvmField val fragment: StoreDetailFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * The view argument is ignored and kind alone decides; any value other than 0 to 4 falls to
     * the screenshot branch.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Goes through the activity's dispatcher, so any registered back callbacks run before
            // the default back behavior.
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> {
                val taiwan = fragment
                try {
                    val store = taiwan.store
                    // A null store makes the tap do nothing.
                    if (store != null) {
                        // Builds a geo URI that centres on the coordinates and searches for the
                        // name plus the address. Encoding leaves '+' as the word separator and
                        // escapes spaces, so lat 25.0, lng 121.5, name "Tea Shop" and address
                        // "Main St" give geo:25.0,121.5?q=Tea%20Shop+Main%20St.
                        val gmmIntentUri = Uri.parse("geo:${store.lat},${store.lng}?q=${Uri.encode("${store.storeName}+${store.address}", "+")}")
                        // Pinned to the Google Maps package, so other map apps are not offered.
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply { setPackage("com.google.android.apps.maps") }
                        // When no activity matches, resolveActivity returns null and the tap ends
                        // silently, with no dialog.
                        if (mapIntent.resolveActivity(taiwan.requireActivity().packageManager) != null) {
                            taiwan.requireActivity().startActivity(mapIntent)
                        }
                    }
                } catch (throwable: Exception) {
                    // Any exception in the branch, including one from startActivity, ends here.
                    val activity = taiwan.requireActivity()
                    val context = taiwan.requireContext()
                    DialogUtil.showMessage(
                        context,
                        R.string.message_exception_warning,
                        arrayOf<Any?>("打開地圖時發生錯誤：${throwable.message}"),
                        "getString(...)",
                        activity,
                    )
                }
            }
            2 -> {
                val taiwan = fragment
                try {
                    val phoneNumber = taiwan.store?.phone
                    // fromParts escapes the number, so characters such as '#' reach the dialer
                    // intact. A null store or phone leaves a null part, which makes fromParts
                    // throw, and the catch shows the warning. ACTION_DIAL only fills in the dialer
                    // and needs no call permission; the user places the call.
                    val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
                    val logger = LogUtil.instance
                    // Logged before resolving, so the log records each attempt even when no dialer
                    // is found.
                    logger.log("phoneTest enter call try phone $phoneNumber")
                    if (phoneIntent.resolveActivity(taiwan.requireActivity().packageManager) != null) {
                        taiwan.requireActivity().startActivity(phoneIntent)
                        logger.log("phoneTest enter call try and can resolve")
                    }
                } catch (throwable: Exception) {
                    val activity = taiwan.requireActivity()
                    val context = taiwan.requireContext()
                    DialogUtil.showMessage(
                        context,
                        R.string.message_exception_warning,
                        arrayOf<Any?>("打開電話時發生錯誤：${throwable.message}"),
                        "getString(...)",
                        activity,
                    )
                }
            }
            3 -> {
                val taiwan = fragment
                try {
                    val store = taiwan.store
                    if (store != null) {
                        // Custom Tabs intent for the store's web site.
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The Custom Tabs protocol recognises a request by the presence of the
                        // session extra, so a null binder is stored under that key when no session
                        // is attached.
                        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                            val bundle = Bundle()
                            BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null)
                            intent.putExtras(bundle)
                        }
                        // Lets the browser hand the link to an instant app when one matches.
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                        intent.putExtras(Bundle())
                        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                        val context = taiwan.requireContext()
                        intent.data = Uri.parse(store.webSiteUrl)
                        // There is no resolve check here. If no app can view the URL,
                        // startActivity throws ActivityNotFoundException, and the catch turns it
                        // into the warning dialog.
                        ContextCompat.startActivity(context, intent, null)
                    }
                } catch (throwable: Exception) {
                    val activity = taiwan.requireActivity()
                    val context = taiwan.requireContext()
                    DialogUtil.showMessage(
                        context,
                        R.string.message_exception_warning,
                        arrayOf<Any?>("打開網址時發生錯誤：${throwable.message}"),
                        "getString(...)",
                        activity,
                    )
                }
            }
            4 -> {
                val taiwan = fragment
                // The toast appears only when the fragment reports that the limit is reached;
                // otherwise this tap has no effect here.
                if (!taiwan.canSelectMore) {
                    Toast.makeText(taiwan.requireContext(), "至多選擇 20 個", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val taiwan = fragment
                // The timestamp makes capture file names differ down to the second; hh is the
                // 12-hour clock.
                val date = DateFormat.format("MM-dd-yyyy_hh:mm:ss", Date())
                try {
                    // This is the app-specific external pictures directory, which needs no storage
                    // permission; mkdir creates only the FileShare folder beneath it.
                    val rootPath = File(taiwan.requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FileShare")
                    if (!rootPath.exists()) {
                        rootPath.mkdir()
                    }

                    val imagePath = "$rootPath/TrendOceans-$date.jpeg"
                    val imageFile = File(imagePath)
                    val fos = FileOutputStream(imageFile)

                    val screenView = taiwan.binding
                    val scrollView: NestedScrollView = screenView.scrollView
                    // Measures the scroll view's first child rather than the scroll view itself,
                    // so the bitmap covers all scrollable content, including parts scrolled off
                    // screen. A zero width or height makes createBitmap throw, which lands in the
                    // catch.
                    val scrollViewCount = scrollView.getChildAt(0).height
                    val bitmap = createBitmap(scrollView.getChildAt(0).width, scrollViewCount)
                    val canvas = Canvas(bitmap)
                    // JPEG has no alpha channel, so transparent pixels would be written as black.
                    // The view's background is painted first, or white when it has none.
                    scrollView.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
                    scrollView.getChildAt(0).draw(canvas)

                    // Quality 90 on the 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    fos.flush()
                    // Closed before sharing, so the file is complete when another app reads it.
                    fos.close()

                    taiwan.shareStoreImage(imageFile)
                } catch (throwable: Exception) {
                    val activity = taiwan.requireActivity()
                    val context = taiwan.requireContext()
                    DialogUtil.showMessage(
                        context,
                        R.string.message_exception_warning,
                        arrayOf<Any?>("截圖商店資訊時發生錯誤：${throwable.message}"),
                        "getString(...)",
                        activity,
                    )
                }
            }
        }
    }

}
