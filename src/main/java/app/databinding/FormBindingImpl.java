/*
 * Binds the form layout. mapBindings walks the view tree with the id table and fills a 20-slot
 * array. The private constructor casts ten slots into the base fields and only type-checks nine
 * more. dirtyFlags, read and written under the instance lock, is set to 1 by the constructor and
 * by invalidateAll before each rebind request, and executeBindings clears it to 0. The layout has
 * no variables or observed fields, so a pass changes no view.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public final class FormBindingImpl extends FormBindingBase {
    /**
     * Maps each view id to an array slot; the 19 entries take slots 1 to 19, and slot 0 is kept
     * for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362223, 1);
        sViewsWithIds.put(2131362150, 2);
        sViewsWithIds.put(2131362168, 3);
        sViewsWithIds.put(2131362621, 4);
        sViewsWithIds.put(2131362157, 5);
        sViewsWithIds.put(2131362274, 6);
        sViewsWithIds.put(2131362600, 7);
        sViewsWithIds.put(2131362271, 8);
        sViewsWithIds.put(2131362096, 9);
        sViewsWithIds.put(2131362619, 10);
        sViewsWithIds.put(2131362270, 11);
        sViewsWithIds.put(2131362095, 12);
        sViewsWithIds.put(2131362158, 13);
        sViewsWithIds.put(2131361981, 14);
        sViewsWithIds.put(2131362615, 15);
        sViewsWithIds.put(2131362139, 16);
        sViewsWithIds.put(2131361933, 17);
        sViewsWithIds.put(2131361943, 18);
        sViewsWithIds.put(2131361942, 19);

    }

    /**
     * Starts at -1, which counts as dirty, until the constructor stores 1.
     */
    public long dirtyFlags = -1L;

    public FormBindingImpl(View root) {
        // Asks for 20 slots, which is the 19 table entries plus the root.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }

    private FormBindingImpl(View root, Object[] objects) {
        // The buttons do not come from slots in field order: firstButton is slot 17, secondButton
        // slot 19 and thirdButton slot 18. For example, the id put at 19 becomes secondButton, so
        // editing the table changes which view each field gets.
        super(root,
              (MaterialButton) objects[17],
              (MaterialButton) objects[19],
              (MaterialButton) objects[18],
              (MaterialCheckBox) objects[14],
              (TextInputEditText) objects[12],
              (TextInputEditText) objects[9],
              (ImageView) objects[1],
              ((LinearLayout) objects[11]),
              ((TextView) objects[15]),
              ((TextView) objects[10]));
        // Views without a field are still type-checked.
        Guideline.class.cast(objects[16]);
        Guideline.class.cast(objects[2]);
        Guideline.class.cast(objects[5]);
        Guideline.class.cast(objects[13]);
        Guideline.class.cast(objects[3]);
        LinearLayout.class.cast(objects[8]);
        LinearLayout.class.cast(objects[6]);
        TextView.class.cast(objects[7]);
        TextView.class.cast(objects[4]);
        // Slot 0 is the root ConstraintLayout; its tag is cleared before setRootTag ties the root
        // to this binding.
        final ConstraintLayout constraintlayout = ((ConstraintLayout) objects[0]);
        constraintlayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the requested pass runs executeBindings once after
        // construction.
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
     * True while any bit is set, so both -1 and 1 read as dirty; executeBindings() resets it to 0 under the same
     * lock.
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
