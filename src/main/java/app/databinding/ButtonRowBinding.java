/*
 * Concrete binding that locates the views of one layout and hands nine of them to ButtonRowBase.
 * The static map sViewsWithIds gives each id a slot, and the public constructor has mapBindings
 * fill a 26-entry array. The private constructor then casts the slots into place, tags the root
 * and requests a first binding pass. dirtyFlags is the only state: the constructor and
 * invalidateAll() set it to 1, executeBindings() clears it, and hasPendingBindings() reports
 * whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ButtonRowBinding extends ButtonRowBase{

    /**
     * Assigns slot indexes 1 to 25 in the array from mapBindings, one id per slot; slot 0 holds
     * the root view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds -1 from the field initializer until the constructor assigns 1, and
     * hasPendingBindings() counts both values as pending.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362276, 1);
        sViewsWithIds.put(2131362242, 2);
        sViewsWithIds.put(2131362400, 3);
        sViewsWithIds.put(2131362039, 4);
        sViewsWithIds.put(2131362228, 5);
        sViewsWithIds.put(2131362180, 6);
        sViewsWithIds.put(2131362179, 7);
        sViewsWithIds.put(2131362178, 8);
        sViewsWithIds.put(2131362639, 9);
        sViewsWithIds.put(2131362163, 10);
        sViewsWithIds.put(2131362161, 11);
        sViewsWithIds.put(2131362176, 12);
        sViewsWithIds.put(2131362173, 13);
        sViewsWithIds.put(2131362640, 14);
        sViewsWithIds.put(2131362638, 15);
        sViewsWithIds.put(2131362156, 16);
        sViewsWithIds.put(2131362170, 17);
        sViewsWithIds.put(2131362169, 18);
        sViewsWithIds.put(2131362172, 19);
        sViewsWithIds.put(2131362171, 20);
        sViewsWithIds.put(2131362143, 21);
        sViewsWithIds.put(2131361933, 22);
        sViewsWithIds.put(2131362138, 23);
        sViewsWithIds.put(2131361935, 24);
        sViewsWithIds.put(2131361936, 25);
    }

    public ButtonRowBinding(View root) {
        // 26 is one past the highest slot in sViewsWithIds (25), so the array covers every mapped
        // slot plus the root at 0.
        this(root, ViewDataBinding.mapBindings(null, root, 26, null, sViewsWithIds));
    }

    /**
     * Slots are passed in ButtonRowBase's parameter order, for example slot 22 becomes
     * buttonFirst, 24 buttonSecond and 25 buttonThird. A slot of the wrong type throws
     * ClassCastException here, but swapping two slots of the same type binds the wrong view
     * without any error.
     */
    private ButtonRowBinding(View root, Object[] bindings) {
        super(root,
                (MaterialButton) bindings[22],
                (MaterialButton) bindings[24],
                (MaterialButton) bindings[25],
                (ImageView) bindings[5],
                (ImageView) bindings[2],
                (LinearLayout) bindings[1],
                (TextView) bindings[15],
                (TextView) bindings[9],
                (TextView) bindings[14]);
        // Views without a field in the base binding are still type-checked
        ConstraintLayout imageLayout = (ConstraintLayout) bindings[4];
        Guideline guideline1 = (Guideline) bindings[23];
        Guideline guideline2 = (Guideline) bindings[21];
        Guideline guideline3 = (Guideline) bindings[16];
        Guideline guideline4 = (Guideline) bindings[11];
        Guideline guideline5 = (Guideline) bindings[10];
        Guideline guideline6 = (Guideline) bindings[18];
        Guideline guideline7 = (Guideline) bindings[17];
        Guideline guideline8 = (Guideline) bindings[20];
        Guideline guideline9 = (Guideline) bindings[19];
        Guideline guideline10 = (Guideline) bindings[13];
        Guideline guideline11 = (Guideline) bindings[12];
        Guideline guideline12 = (Guideline) bindings[8];
        Guideline guideline13 = (Guideline) bindings[7];
        Guideline guideline14 = (Guideline) bindings[6];
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the data-binding library can find it again from
        // that view.
        setRootTag(root);
        synchronized (this) {
            // This is set before requestRebind(), so hasPendingBindings() returns true throughout that call.
            dirtyFlags = 1L;
        }
        // Asks the library to run executeBindings() later instead of running it now.
        requestRebind();
    }

    /**
     * Updates no views; resetting dirtyFlags is its whole effect, under the same lock that
     * hasPendingBindings() and invalidateAll() take.
     */
    @Override
    public final void executeBindings() {
        // Clears every flag, so hasPendingBindings() returns false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Reads under the lock so a write made on another thread is seen; any non-zero value,
     * including the initial -1, counts as pending.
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

    /**
     * Marks the binding dirty and requests a rebind; calling it again before the pass runs just
     * writes 1 again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true for every variable id and keeps nothing, so setting a variable triggers no
     * update.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returning false means a change to an observable field does not mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
