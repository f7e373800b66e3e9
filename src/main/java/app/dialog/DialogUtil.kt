package app.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import app.util.ActivityUtils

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

    @JvmStatic
    fun showAlert(activity: Activity, message: String) = ActivityUtils.showMessage(activity, message)
}
