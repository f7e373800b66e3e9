/*
 * Binds the settings layout. mapBindings fills a 25-slot array from the id table. Twelve slots
 * become base fields, twelve more are only type-checked, and slot 0 is the root ConstraintLayout.
 * dirtyFlags, under the instance lock, is set to 1 by the constructor and invalidateAll before
 * each rebind request and cleared by executeBindings; no variables or observed fields exist, so a
 * pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SettingsBindingImpl extends SettingsBindingBase {
    /**
     * Twenty-four entries map view ids to slots 1 to 24; slot 0 is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362551, 1);
        sViewsWithIds.put(2131362646, 2);
        sViewsWithIds.put(2131361956, 3);
        sViewsWithIds.put(2131362225, 4);
        sViewsWithIds.put(2131361966, 5);
        sViewsWithIds.put(2131361941, 6);
        sViewsWithIds.put(2131361979, 7);
        sViewsWithIds.put(2131362451, 8);
        sViewsWithIds.put(2131362159, 9);
        sViewsWithIds.put(2131362246, 10);
        sViewsWithIds.put(2131362184, 11);
        sViewsWithIds.put(2131362651, 12);
        sViewsWithIds.put(2131362637, 13);
        sViewsWithIds.put(2131362584, 14);
        sViewsWithIds.put(2131362653, 15);
        sViewsWithIds.put(2131361971, 16);
        sViewsWithIds.put(2131362275, 17);
        sViewsWithIds.put(2131362147, 18);
        sViewsWithIds.put(2131361969, 19);
        sViewsWithIds.put(2131361968, 20);
        sViewsWithIds.put(2131361970, 21);
        sViewsWithIds.put(2131362404, 22);
        sViewsWithIds.put(2131361940, 23);
        sViewsWithIds.put(2131362656, 24);

    }

    /**
     * Starts at -1, which counts as dirty, until the constructor stores 1.
     */
    public long dirtyFlags = -1L;

    public SettingsBindingImpl(View root) {
        // Twenty-five slots, which is the 24 table entries plus the root.
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, sViewsWithIds));
    }

    private SettingsBindingImpl(View root, Object[] objects) {
        // Fields take slots by the table, not by their order: buttonOne is slot 23 and buttonTwo
        // slot 6, and the cards are 3, 20, 19 and 21. For example, the id put at 19 becomes
        // cardThree, not cardTwo.
        super(root,
              (MaterialButton) objects[23],
              (MaterialButton) objects[6],
              (CardView) objects[3],
              (CardView) objects[20],
              (CardView) objects[19],
              (CardView) objects[21],
              ((ImageView) objects[4]),
              ((LinearLayout) objects[17]),
              ((ImageView) objects[8]),
              ((TextView) objects[12]),
              ((TextView) objects[15]),
              ((TextView) objects[24]));
        // Views without a field are still type-checked.
        CardView.class.cast(objects[5]);
        CardView.class.cast(objects[16]);
        MaterialCardView.class.cast(objects[7]);
        Guideline.class.cast(objects[18]);
        Guideline.class.cast(objects[9]);
        Guideline.class.cast(objects[11]);
        ImageView.class.cast(objects[10]);
        ProgressBar.class.cast(objects[22]);
        MaterialToolbar.class.cast(objects[1]);
        TextView.class.cast(objects[14]);
        TextView.class.cast(objects[13]);
        TextView.class.cast(objects[2]);
        // Clears the root's tag before setRootTag stores this binding on it, so ViewDataBinding
        // can find the binding from the root view.
        final ConstraintLayout constraintlayout = ((ConstraintLayout) objects[0]);
        constraintlayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the pass requested next runs executeBindings once.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Reports dirty for any nonzero value, both -1 and 1; executeBindings() clears it to 0 under the same lock.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
