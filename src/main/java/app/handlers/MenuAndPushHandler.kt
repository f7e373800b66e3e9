/*
 * Handles bottom navigation taps and a Boolean activity result for MainActivity. One item opens
 * employeeDialFg with the current user's details, and four items navigate to the destination with
 * the same id. A false result shows a message about push notifications.
 */
package app.handlers

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import app.util.ActivityUtils
import com.google.android.material.navigation.NavigationBarView
import com.normebex.eps.presentation.ui.MainActivity

class MenuAndPushHandler(
    val activity: MainActivity
) : NavigationBarView.OnItemSelectedListener, ActivityResultCallback<Boolean> {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            2131362101 -> {
                // Without a currentUser the dialog is never built, and a short toast is shown
                // instead.
                if (activity.currentUser == null) {
                    Toast.makeText(
                        activity,
                        "請至設定頁面重新上傳資料",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Only non-null fields are put, so a missing name or photo simply has no key
                    // in the arguments.
                    val dataBundle = Bundle().apply {
                        activity.currentUser?.photoUrl?.let { putString("photoUrl", it) }
                        activity.currentUser?.compName?.let { putString("compName", it) }
                        activity.currentUser?.userName?.let { putString("userName", it) }
                    }
                    // If employeeDialFg is null nothing is shown, yet the tap still counts as
                    // handled.
                    activity.employeeDialFg?.apply {
                        arguments = dataBundle
                        show(this@MenuAndPushHandler.activity.supportFragmentManager, "TAG")
                    }
                }
            }
            2131362191 -> {
                // Navigating only when the destination differs keeps a repeated tap from stacking
                // another copy of the same destination.
                if(activity.navC.currentDestination?.id != 2131362191){
                    activity.navC.navigate(2131362191, null, null)
                }
            }
            2131362360 -> {
                if(activity.navC.currentDestination?.id != 2131362360){
                    activity.navC.navigate(2131362360, null, null)
                }
            }
            2131362347 -> {
                if(activity.navC.currentDestination?.id != 2131362347){
                    activity.navC.navigate(2131362347, null, null)
                }
            }
            2131362029 -> {
                if(activity.navC.currentDestination?.id != 2131362029){
                    activity.navC.navigate(2131362029, null, null)
                }
            }
        }
        // Returning true for every id, unmatched ones included, tells NavigationBarView to show
        // the tapped item as selected.
        return true
    }

    override fun onActivityResult(result: Boolean) {
        if (!result) {
            ActivityUtils.showMessage(
                activity,
                "關掉推播將無法收到推播訊息！ \n" +
                        "若需要再次打開推播功能，請至手機 app 應用手動開啟推播"
            )
        }
    }
}
