package app.dialog;

import viewmodel.EventSaveCoroutine;
import viewmodel.NotifySaveCoroutine;
import app.viewmodel.StoreBaseViewModel;
import app.viewmodel.StoreViewModel3;

import coroutines.CoroutineDispatchers;
import app.dispatch2.CoroutineScopes;

import android.widget.CompoundButton;

import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModelKt;

import com.normebex.eps.presentation.ui.dialogfragment.EventFragment;
import com.normebex.eps.presentation.ui.dialogfragment.NotifyFragment;

import lazy.LazyValue;

// When checked, starts the view model's coroutine and closes the dialog
public final class DialogCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * classId 0 expects an EventFragment; every other value expects a NotifyFragment.
     */
    public final int classId;
    public final m_2 fragment;

    public DialogCheckedListener(m_2 fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.classId) {
            case 0:
                // Unchecking does nothing; only a check starts the save and closes the dialog.
                if (isChecked) {
                    EventFragment eventFragment = (EventFragment) this.fragment;
                    StoreBaseViewModel storeBaseViewModel = (StoreBaseViewModel) ((LazyValue) eventFragment.viewModel).getValue();
                    // The save runs in the view model's scope on the IO dispatcher and is launched
                    // before the fragment is dismissed.
                    CoroutineScopes.launch(ViewModelKt.getViewModelScope(storeBaseViewModel), CoroutineDispatchers.IO, 0, new EventSaveCoroutine(storeBaseViewModel, null), 2);
                    eventFragment.dismiss();
                    break;
                }
                break;
            default:
                if (isChecked) {
                    NotifyFragment notifyFragment = (NotifyFragment) this.fragment;
                    StoreViewModel3 storeViewModel3 = (StoreViewModel3) ((LazyValue) notifyFragment.viewModel).getValue();
                    // Unlike the event save, no dispatcher is passed here.
                    CoroutineScopes.launch(ViewModelKt.getViewModelScope(storeViewModel3), null, 0, new NotifySaveCoroutine(storeViewModel3, null), 3);
                    notifyFragment.dismiss();
                    break;
                }
                break;
        }
    }
}
