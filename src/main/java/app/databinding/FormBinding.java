/*
 * Concrete binding for a form screen, built on ProfileBinding. The public constructor has
 * ViewDataBinding.mapBindings collect the root's views into a 39-slot array, using sViewsWithIds
 * to place each view by its id. The private constructor hands fifteen of those views to
 * ProfileBinding, casts the rest, tags the root and marks the binding dirty. After that,
 * mDirtyFlags, guarded by this object's lock, is the only state: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FormBinding extends ProfileBinding {
    /**
     * Maps view ids to slots. The values run from 1 to 38 without gaps, and slot 0 is filled
     * without a table entry and read as the ConstraintLayout below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362555, 1);
        sViewsWithIds.put(2131362219, 2);
        sViewsWithIds.put(2131362648, 3);
        sViewsWithIds.put(2131361966, 4);
        sViewsWithIds.put(2131361941, 5);
        sViewsWithIds.put(2131362151, 6);
        sViewsWithIds.put(2131362122, 7);
        sViewsWithIds.put(2131362237, 8);
        sViewsWithIds.put(2131362233, 9);
        sViewsWithIds.put(2131362591, 10);
        sViewsWithIds.put(2131362618, 11);
        sViewsWithIds.put(2131362162, 12);
        sViewsWithIds.put(2131362362, 13);
        sViewsWithIds.put(2131362179, 14);
        sViewsWithIds.put(2131362175, 15);
        sViewsWithIds.put(2131362174, 16);
        sViewsWithIds.put(2131362605, 17);
        sViewsWithIds.put(2131361972, 18);
        sViewsWithIds.put(2131362653, 19);
        sViewsWithIds.put(2131362612, 20);
        sViewsWithIds.put(2131361975, 21);
        sViewsWithIds.put(2131362655, 22);
        sViewsWithIds.put(2131362592, 23);
        sViewsWithIds.put(2131361960, 24);
        sViewsWithIds.put(2131362652, 25);
        sViewsWithIds.put(2131362611, 26);
        sViewsWithIds.put(2131361973, 27);
        sViewsWithIds.put(2131362654, 28);
        sViewsWithIds.put(2131362574, 29);
        sViewsWithIds.put(2131361959, 30);
        sViewsWithIds.put(2131362650, 31);
        sViewsWithIds.put(2131362599, 32);
        sViewsWithIds.put(2131361914, 33);
        sViewsWithIds.put(2131362142, 34);
        sViewsWithIds.put(2131362141, 35);
        sViewsWithIds.put(2131362165, 36);
        sViewsWithIds.put(2131361947, 37);
        sViewsWithIds.put(2131361934, 38);
    }

    public FormBinding(View view) {
        // The count 39 is one more than the largest slot, 38. It must stay larger than every slot
        // value in the table, so a new entry at slot 39 needs this count raised too.
        this(view, ViewDataBinding.mapBindings(null, view, 39, null, sViewsWithIds));
    }

    private FormBinding(View root, Object[] bindings) {
        // ProfileBinding receives these views by position. Each cast throws ClassCastException if
        // the layout puts a different widget type under that slot's id.
        super(root, (AutoCompleteTextView) bindings[33], (MaterialButton) bindings[38], (MaterialButton) bindings[5], (MaterialButton) bindings[37], (CardView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[9], (ImageView) bindings[8], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[31], (TextView) bindings[25], (TextView) bindings[19], (TextView) bindings[28], (TextView) bindings[22]);
        // All bits are set here, and this value is replaced by 1 under the lock below before the
        // constructor returns.
        this.mDirtyFlags = -1L;
        // These casts check the types of the remaining slots at construction, so a layout change
        // that alters one of those widget types fails here.
        MaterialCardView cardView30 = (MaterialCardView) bindings[30];
        MaterialCardView cardView24 = (MaterialCardView) bindings[24];
        MaterialCardView cardView18 = (MaterialCardView) bindings[18];
        MaterialCardView cardView27 = (MaterialCardView) bindings[27];
        MaterialCardView cardView21 = (MaterialCardView) bindings[21];
        FrameLayout frameLayout = (FrameLayout) bindings[7];
        Guideline guideline35 = (Guideline) bindings[35];
        Guideline guideline34 = (Guideline) bindings[34];
        Guideline guideline6 = (Guideline) bindings[6];
        Guideline guideline12 = (Guideline) bindings[12];
        Guideline guideline36 = (Guideline) bindings[36];
        Guideline guideline16 = (Guideline) bindings[16];
        Guideline guideline15 = (Guideline) bindings[15];
        Guideline guideline14 = (Guideline) bindings[14];
        NestedScrollView scrollView = (NestedScrollView) bindings[13];
        MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
        TextView textView29 = (TextView) bindings[29];
        TextView textView23 = (TextView) bindings[23];
        TextView textView32 = (TextView) bindings[32];
        TextView textView17 = (TextView) bindings[17];
        TextView textView26 = (TextView) bindings[26];
        TextView textView20 = (TextView) bindings[20];
        TextView textView3 = (TextView) bindings[3];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 layout, then setRootTag stores this binding on the root
        // view so it can later be retrieved from the view.
        constraintLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Set under the lock that executeBindings() and hasPendingBindings() also take, so hasPendingBindings() reports true until executeBindings() resets
            // the flags to 0.
            this.mDirtyFlags = 1L;
        }
        // Schedules a binding pass through ViewDataBinding, and executeBindings then clears the
        // flag set just above.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Same order as the constructor: the flag is written under the lock before the rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Accepts every variable id and discards the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
