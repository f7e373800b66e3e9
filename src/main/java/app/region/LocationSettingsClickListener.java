/*
 * Handles the positive button of the dialogs built by LocationDialogs. Mode 0 launches the
 * location source settings screen, and any other mode launches the app details settings page for
 * this package. In both cases the activity is started from the stored context, and the dialog is
 * dismissed only after that.
 */
package app.region;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final LocationDialogs owner;
    public final Context context;

    public LocationSettingsClickListener(LocationDialogs locationDialogs, Context context, int mode) {
        this.mode = mode;
        this.owner = locationDialogs;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                // Opens the system location source settings
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                this.context.startActivity(intent);
                dialogInterface.dismiss();
                return;
            default:
                // Opens this app's details page so the permission can be granted
                Intent detailsIntent = new Intent();
                detailsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = this.context;
                // The URI uses the package scheme with this app's package name as its
                // scheme-specific part and no fragment. That is how the app details settings
                // action identifies which app to show.
                detailsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(detailsIntent);
                dialogInterface.dismiss();
                return;
        }
    }
}
