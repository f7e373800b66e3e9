/*
 * Shows two AlertDialogs about location that can't be dismissed by back or outside taps. One asks
 * for the location permission and the other asks for the system location service to be turned on.
 * Each positive button gets a LocationSettingsClickListener whose mode picks the settings screen,
 * and each negative button gets a CancelClickListener.
 */
package app.region;

import app.login.CancelClickListener;
import androidx.appcompat.app.AlertDialog;

import android.content.Context;

public final class LocationDialogs {
    public final void showLocationPermissionDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, 0);
        alertDialogBuilder.setTitle("要求地理權限！");
        alertDialogBuilder.setMessage("此功能會需要要求當前的地理權限，以提供當前附近的特約店家列表，若不同意則無法使用此功能！");
        alertDialogBuilder.setCancelable(false);
        // Mode 1 sends the user to this app's details page in system settings, where the
        // permission can be granted.
        alertDialogBuilder.setPositiveButton("前往設定", new LocationSettingsClickListener(this, context, 1));
        alertDialogBuilder.setNegativeButton("取消", new CancelClickListener(2));
        alertDialogBuilder.create().show();
    }

    public final void showLocationServiceDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, 0);
        alertDialogBuilder.setTitle("要求系統定位服務開啟！");
        alertDialogBuilder.setMessage("檢測到目前手機定位服務尚未開啟，請至手機系統開啟定位服務");
        alertDialogBuilder.setCancelable(false);
        // Mode 0 opens the system location source settings instead.
        alertDialogBuilder.setPositiveButton("前往設定", new LocationSettingsClickListener(this, context, 0));
        alertDialogBuilder.setNegativeButton("不開啟", new CancelClickListener(1));
        alertDialogBuilder.create().show();
    }
}
