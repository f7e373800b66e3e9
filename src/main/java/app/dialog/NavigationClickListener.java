/*
 * Handles a click on a close or back control, either by dismissing a dialog or by sending a back
 * press to the activity that hosts a fragment. The target is stored under a general listener type
 * and cast to the concrete class that classId selects. Callers must therefore pair each id with
 * the matching object.
 */
package app.dialog;

import android.view.View;

import com.normebex.eps.presentation.ui.dialogfragment.EventFragment;
import com.normebex.eps.presentation.ui.dialogfragment.NotifyFragment;
import com.normebex.eps.presentation.ui.fragment.MyTicketsFragment;
import com.normebex.eps.presentation.ui.fragment.NotificationCenterFragment;
import com.normebex.eps.presentation.ui.fragment.TicketPhotoUtilsFragment;

// Navigation 點擊事件
public final class NavigationClickListener implements View.OnClickListener {

    public final int classId;
    /**
     * Fragment and Dialog both implement OnCreateContextMenuListener, so this one field can hold
     * either. Each case casts it, and a wrong pairing throws ClassCastException only when the
     * click arrives.
     */
    public final View.OnCreateContextMenuListener target;

    public NavigationClickListener(View.OnCreateContextMenuListener target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 3 close dialog fragments without extra flags, 1 and 2 dismiss, 4 to 6 go back
        // through the hosting activity, and any other value treats target as a Dialog.
        switch (this.classId) {
            case 0:
                ((MemberCardDialogFragment) this.target).dismiss();
                return;
            case 1:
                ((EventFragment) this.target).dismiss();
                return;
            case 2:
                ((NotifyFragment) this.target).dismiss();
                return;
            case 3:
                ((PrivacyDialogFragment) this.target).dismiss();
                return;
            case 4:
                ((MyTicketsFragment) this.target).getActivity().onBackPressed();
                return;
            case 5:
                ((NotificationCenterFragment) this.target).getActivity().onBackPressed();
                return;
            case 6:
                ((TicketPhotoUtilsFragment) this.target).getActivity().onBackPressed();
                return;
            default:
                ((android.app.Dialog) this.target).dismiss();
                return;
        }
    }
}
