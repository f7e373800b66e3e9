package app.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.app.AlertDialog
import android.content.DialogInterface
import app.handlers.VersionSaveAction
import app.region.ConfirmClickListener
import app.region.InputDialogClickListener
import app.util.ActivityUtils
import com.normebex.eps.presentation.ui.MainActivity

/** Error alerts whose text is a string resource formatted with arguments. */
object DialogUtil {
    /** Shows getString(messageId, *args) on the activity; label names the call the text came from. */
    @JvmStatic
    fun showError(resources: Resources, messageId: Int, args: Array<out Any?>, label: String, activity: Activity?) {
        val message = resources.getString(messageId, *args)
        if (activity != null && !activity.isFinishing) ActivityUtils.showMessage(activity, message)
    }

    @JvmStatic
    fun showError(context: Context, messageId: Int, args: Array<out Any?>, label: String, activity: Activity?) =
        showError(context.resources, messageId, args, label, activity)

    /** showFormattedMessage, showMessage, show, showFormatted and showMessageFromResources are the names the screens' observers call it by. */
    @JvmStatic
    fun showFormattedMessage(context: Context, messageId: Int, args: Array<out Any?>, label: String, activity: Activity?) =
        showError(context.resources, messageId, args, label, activity)

    @JvmStatic
    fun showMessage(context: Context, messageId: Int, args: Array<out Any?>, label: String, activity: Activity?) =
        showError(context.resources, messageId, args, label, activity)

    @JvmStatic
    fun show(context: Context, messageId: Int, args: Array<out Any?>, label: String, activity: Activity?) =
        showError(context.resources, messageId, args, label, activity)

    @JvmStatic
    fun showFormatted(resources: Resources, messageId: Int, args: Array<out Any?>, label: String, activity: Activity?) =
        showError(resources, messageId, args, label, activity)

    @JvmStatic
    fun showMessageFromResources(resources: Resources, messageId: Int, args: Array<out Any?>, label: String, activity: Activity?) =
        showError(resources, messageId, args, label, activity)

    @JvmStatic
    fun showAlert(activity: Activity, message: String) = ActivityUtils.showMessage(activity, message)

    /**
     * The update prompt: "update" opens the store page and lifts the cover; "next time" (only when
     * the update is not forced) saves the version as ignored and lifts the cover.
     */
    @JvmStatic
    fun showUpdateDialog(activity: MainActivity, force: Int, content: ArrayList<String>, saveIgnored: VersionSaveAction, hideCover: VersionSaveAction) {
        val builder = AlertDialog.Builder(activity).setTitle("發現新版本").setMessage(content.joinToString("\n"))
            .setCancelable(false).setPositiveButton("立即更新", null as DialogInterface.OnClickListener?)
        if (force == 0) builder.setNegativeButton("下次再說", null as DialogInterface.OnClickListener?)
        val dialog = builder.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ConfirmClickListener(activity, hideCover, dialog, force))
        if (force == 0) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(InputDialogClickListener(saveIgnored, hideCover, dialog, 0))
    }
}
