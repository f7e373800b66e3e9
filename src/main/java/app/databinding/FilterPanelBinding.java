/*
 * Binding for a panel of check boxes. mapBindings fills a 46-entry array, and the private
 * constructor passes two buttons, twenty-three check boxes, an image and two text views to
 * CheckListBinding. It also type-checks a ConstraintLayout, ten guidelines and six labels that it
 * does not keep. After tagging the root it marks itself dirty and requests a rebind.
 * executeBindings() only clears dirtyFlags, and setVariable() and onFieldChange() do not touch it,
 * so invalidateAll() is the way back to a pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FilterPanelBinding extends CheckListBinding{

    /**
     * Slots 1 to 45 each appear once, and the private constructor reads every one of them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Java runs this initializer only after super(...) returns, so anything reading dirtyFlags
     * during the base constructor sees 0. From then until the constructor sets 1, the value is -1,
     * which hasPendingBindings() also reports as dirty.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362039, 1);
        sViewsWithIds.put(2131362228, 2);
        sViewsWithIds.put(2131362167, 3);
        sViewsWithIds.put(2131362166, 4);
        sViewsWithIds.put(2131362645, 5);
        sViewsWithIds.put(2131362642, 6);
        sViewsWithIds.put(2131362644, 7);
        sViewsWithIds.put(2131362163, 8);
        sViewsWithIds.put(2131362161, 9);
        sViewsWithIds.put(2131362164, 10);
        sViewsWithIds.put(2131362573, 11);
        sViewsWithIds.put(2131362023, 12);
        sViewsWithIds.put(2131362608, 13);
        sViewsWithIds.put(2131362152, 14);
        sViewsWithIds.put(2131362153, 15);
        sViewsWithIds.put(2131362154, 16);
        sViewsWithIds.put(2131362155, 17);
        sViewsWithIds.put(2131362002, 18);
        sViewsWithIds.put(2131362003, 19);
        sViewsWithIds.put(2131362001, 20);
        sViewsWithIds.put(2131362005, 21);
        sViewsWithIds.put(2131362004, 22);
        sViewsWithIds.put(2131362006, 23);
        sViewsWithIds.put(2131362019, 24);
        sViewsWithIds.put(2131362604, 25);
        sViewsWithIds.put(2131362008, 26);
        sViewsWithIds.put(2131362007, 27);
        sViewsWithIds.put(2131362009, 28);
        sViewsWithIds.put(2131362010, 29);
        sViewsWithIds.put(2131362011, 30);
        sViewsWithIds.put(2131362622, 31);
        sViewsWithIds.put(2131362015, 32);
        sViewsWithIds.put(2131362014, 33);
        sViewsWithIds.put(2131362012, 34);
        sViewsWithIds.put(2131362013, 35);
        sViewsWithIds.put(2131362016, 36);
        sViewsWithIds.put(2131362590, 37);
        sViewsWithIds.put(2131362018, 38);
        sViewsWithIds.put(2131362017, 39);
        sViewsWithIds.put(2131362020, 40);
        sViewsWithIds.put(2131362021, 41);
        sViewsWithIds.put(2131362022, 42);
        sViewsWithIds.put(2131362140, 43);
        sViewsWithIds.put(2131361946, 44);
        sViewsWithIds.put(2131361933, 45);
    }

    public FilterPanelBinding(View root) {
        // 46 is one past the highest slot in sViewsWithIds (45), leaving slot 0 for the root.
        this(root, ViewDataBinding.mapBindings(null, root, 46, null, sViewsWithIds));
    }

    private FilterPanelBinding(View root, Object[] bindings) {
        // Slot order follows CheckListBinding's parameters, not ascending order: the first button
        // is slot 45 and the second 44, and the first check box is slot 20, then 18, then 19.
        // Twenty-three check boxes share one type, so swapping two of their slots would compile
        // and run but bind the wrong box.
        super(root,
                (MaterialButton) bindings[45],
                (MaterialButton) bindings[44],
                (MaterialCheckBox) bindings[20],
                (MaterialCheckBox) bindings[18],
                (MaterialCheckBox) bindings[19],
                (MaterialCheckBox) bindings[22],
                (MaterialCheckBox) bindings[21],
                (MaterialCheckBox) bindings[23],
                (MaterialCheckBox) bindings[27],
                (MaterialCheckBox) bindings[26],
                (MaterialCheckBox) bindings[28],
                (MaterialCheckBox) bindings[29],
                (MaterialCheckBox) bindings[30],
                (MaterialCheckBox) bindings[34],
                (MaterialCheckBox) bindings[35],
                (MaterialCheckBox) bindings[33],
                (MaterialCheckBox) bindings[32],
                (MaterialCheckBox) bindings[36],
                (MaterialCheckBox) bindings[39],
                (MaterialCheckBox) bindings[38],
                (MaterialCheckBox) bindings[24],
                (MaterialCheckBox) bindings[40],
                (MaterialCheckBox) bindings[41],
                (MaterialCheckBox) bindings[42],
                (MaterialCheckBox) bindings[12],
                (ImageView) bindings[2],
                (TextView) bindings[6],
                (TextView) bindings[7]);
        // Views without a field in the base binding are still type-checked
        ConstraintLayout panelLayout = (ConstraintLayout) bindings[1];
        Guideline guideline1 = (Guideline) bindings[43];
        Guideline guideline2 = (Guideline) bindings[14];
        Guideline guideline3 = (Guideline) bindings[15];
        Guideline guideline4 = (Guideline) bindings[16];
        Guideline guideline5 = (Guideline) bindings[17];
        Guideline guideline6 = (Guideline) bindings[9];
        Guideline guideline7 = (Guideline) bindings[8];
        Guideline guideline8 = (Guideline) bindings[10];
        Guideline guideline9 = (Guideline) bindings[4];
        Guideline guideline10 = (Guideline) bindings[3];
        TextView label1 = (TextView) bindings[11];
        TextView label2 = (TextView) bindings[37];
        TextView label3 = (TextView) bindings[25];
        TextView label4 = (TextView) bindings[13];
        TextView label5 = (TextView) bindings[31];
        TextView label6 = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        setRootTag(root);
        synchronized (this) {
            // This is set to 1 under the same lock that executeBindings() and hasPendingBindings() use, and before requestRebind(), so hasPendingBindings()
            // returns true throughout that call.
            dirtyFlags = 1L;
        }
        // Asks the library to schedule the first executeBindings(); until that runs,
        // hasPendingBindings() stays true.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clears every flag at once. After this, hasPendingBindings() returns false until something sets a flag
        // again.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Both -1 and 1 count as pending; only the 0 written by executeBindings() reports none.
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
     * Writes 1 under the lock before requesting the rebind, so a hasPendingBindings() call in
     * between already sees the binding as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so no variable drives an update.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to an observable field does not mark the binding dirty.
        return false;
    }
}
