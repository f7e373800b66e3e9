package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.firebase.firestore.FirebaseFirestore

/** Messages shown to the user: an alert with one button, or a toast. */
object ActivityUtils {
    @JvmStatic
    fun showMessage(context: Context, message: String) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    // Other names the screens use for the same alert.
    @JvmStatic
    fun showNotice(context: Context, message: String) = showMessage(context, message)

    @JvmStatic
    fun showErrorMessage(context: Context, message: String) = showMessage(context, message)

    /** Asks "是否確認？" and runs onConfirm on the positive button. */
    @JvmStatic
    fun showDialog(context: Context, onConfirm: () -> Unit) {
        AlertDialog.Builder(context).setMessage("是否確認？")
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    @JvmStatic
    fun showError(context: Context, message: String) = showMessage(context, message)

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /** Opens the app's page in the store, so that the user can update it. */
    @JvmStatic
    fun handleDialogAction(activity: Activity) {
        val page = Uri.parse("market://details?id=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, page))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        }
    }

    /** The app's Firestore database (the tree also calls it getStore and database). */
    @JvmStatic
    fun firestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    @JvmStatic
    fun getStore(): FirebaseFirestore = firestore()

    @JvmStatic
    fun database(): FirebaseFirestore = firestore()
}

/** The same alert, called on the activity itself. */
fun Activity.showMessage(message: String) = ActivityUtils.showMessage(this, message)
