package app.region;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.handlers.VersionSaveAction;

import com.google.android.material.textfield.TextInputEditText;

import app.logging.LogUtil;
import kotlin.Function;
import kotlin.jvm.functions.Function1;

/**
 * Mode 0 expects VersionSaveAction for both callbackHolder and target, and an AlertDialog. Other
 * modes expect a Function1 of the text, a View target containing the input, and a Dialog. A mismatch
 * throws ClassCastException on click.
 */
public final class InputDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final Dialog dialog;
    public final Object target;
    public final Function<?> callbackHolder;

    public InputDialogClickListener(Function<?> callbackHolder, Object target, Dialog dialog, int mode) {
        this.mode = mode;
        this.callbackHolder = callbackHolder;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LogUtil.instance.log("ver測試 click next remind not force");
                ((VersionSaveAction) this.callbackHolder).invoke();
                ((VersionSaveAction) this.target).invoke();
                ((AlertDialog) this.dialog).dismiss();
                return;
            default:
                // Passes the text typed into the dialog's input field to the callback
                Object inputView = this.target;
                // String.valueOf turns the Editable into a plain string. A null value would become
                // the text "null".
                String text = String.valueOf(((TextInputEditText) ((View) inputView).findViewById(2131362094)).getText());
                ((Function1<String, ?>) this.callbackHolder).invoke(text);
                this.dialog.dismiss();
                return;
        }
    }
}
