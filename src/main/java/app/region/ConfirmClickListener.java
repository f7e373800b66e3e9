/*
 * Handles a click on a dialog button for MainActivity. It runs ActivityUtils.handleDialogAction on
 * the activity, then the given VersionSaveAction, then dismisses the dialog it was built with. All
 * four fields are fixed in the constructor, so each listener instance serves one dialog.
 */
package app.region;

import android.app.AlertDialog;
import android.view.View;

import app.handlers.VersionSaveAction;

import com.normebex.eps.presentation.ui.MainActivity;

import app.util.ActivityUtils;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;
    public final VersionSaveAction callback;
    public final AlertDialog dialog;

    public ConfirmClickListener(MainActivity mainActivity, VersionSaveAction versionSaveAction, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.callback = versionSaveAction;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the same three steps in the same order, so every mode value gives the
        // same result.
        switch (this.mode) {
            case 0:
                ActivityUtils.handleDialogAction(this.activity);
                this.callback.invoke();
                this.dialog.dismiss();
                return;
            default:
                ActivityUtils.handleDialogAction(this.activity);
                this.callback.invoke();
                this.dialog.dismiss();
                return;
        }
    }
}
