/*
 * Handles a toggle inside one of two dialog fragments. When the button becomes checked, it sets
 * the today-not-reminder flag on that fragment's view model and dismisses the fragment. When the
 * button becomes unchecked, nothing happens. The classId given at construction decides which
 * fragment type the stored fragment is cast to.
 */
package app.dialog;

import app.viewmodel.EventViewModel;
import app.viewmodel.NotifyViewModel;

import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import com.normebex.eps.presentation.ui.dialogfragment.EventFragment;
import com.normebex.eps.presentation.ui.dialogfragment.NotifyFragment;

// When checked, starts the view model's coroutine and closes the dialog
public final class DialogCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * A value of 0 means the fragment must be an EventFragment, and any other value means a
     * NotifyFragment. A mismatched pairing throws ClassCastException on the first checked event,
     * not at construction.
     */
    public final int classId;
    public final DialogFragment fragment;

    public DialogCheckedListener(DialogFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.classId) {
            case 0:
                if (isChecked) {
                    EventFragment eventFragment = (EventFragment) this.fragment;
                    EventViewModel eventViewModel = (EventViewModel) eventFragment.getViewModel();
                    eventViewModel.setTodayNotReminder(true);
                    eventFragment.dismiss();
                    break;
                }
                break;
            default:
                if (isChecked) {
                    NotifyFragment notifyFragment = (NotifyFragment) this.fragment;
                    NotifyViewModel notifyViewModel = notifyFragment.getViewModel();
                    notifyViewModel.setTodayNotReminder(true);
                    notifyFragment.dismiss();
                    break;
                }
                break;
        }
    }
}
