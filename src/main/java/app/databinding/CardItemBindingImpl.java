/*
 * Binds the card layout. The static id table drives ViewDataBinding.mapBindings, which fills a
 * 19-slot array from the view tree, and the private constructor casts chosen slots into the base
 * class fields. dirtyFlags is the only state: the constructor and invalidateAll set it to 1 and
 * request a rebind, executeBindings clears it to 0, and hasPendingBindings reads it, each under
 * the instance lock. No variables or observed fields feed any view, so a binding pass writes
 * nothing to the screen.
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

public final class CardItemBindingImpl extends CardItemBindingBase {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so the 18 entries fill slots 1 to 18.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362039, 1);
        sViewsWithIds.put(2131362228, 2);
        sViewsWithIds.put(2131362180, 3);
        sViewsWithIds.put(2131362179, 4);
        sViewsWithIds.put(2131362178, 5);
        sViewsWithIds.put(2131362603, 6);
        sViewsWithIds.put(2131362163, 7);
        sViewsWithIds.put(2131362161, 8);
        sViewsWithIds.put(2131362176, 9);
        sViewsWithIds.put(2131362173, 10);
        sViewsWithIds.put(2131362602, 11);
        sViewsWithIds.put(2131362156, 12);
        sViewsWithIds.put(2131362170, 13);
        sViewsWithIds.put(2131362169, 14);
        sViewsWithIds.put(2131362172, 15);
        sViewsWithIds.put(2131362171, 16);
        sViewsWithIds.put(2131362143, 17);
        sViewsWithIds.put(2131361933, 18);

    }

    /**
     * Starts at -1, which hasPendingBindings already counts as dirty, until the constructor stores
     * 1.
     */
    public long dirtyFlags = -1L;

    public CardItemBindingImpl(View root) {
        // Asks for 19 slots, which is the 18 table entries plus the root in slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, 19, null, sViewsWithIds));
    }

    private CardItemBindingImpl(View root, Object[] objects) {
        // Slot numbers come from the table, not from field order: the id put at 18 lands in
        // objects[18] and becomes actionButton, slot 2 becomes iconView, 11 becomes titleView and
        // 6 becomes subtitleView.
        super(root,
              (MaterialButton) objects[18],
              (ImageView) objects[2],
              ((TextView) objects[11]),
              ((TextView) objects[6]));
        // Views without a field are still type-checked.
        ConstraintLayout.class.cast(objects[1]);
        Guideline.class.cast(objects[17]);
        Guideline.class.cast(objects[12]);
        Guideline.class.cast(objects[8]);
        Guideline.class.cast(objects[7]);
        Guideline.class.cast(objects[14]);
        Guideline.class.cast(objects[13]);
        Guideline.class.cast(objects[16]);
        Guideline.class.cast(objects[15]);
        Guideline.class.cast(objects[10]);
        Guideline.class.cast(objects[9]);
        Guideline.class.cast(objects[5]);
        Guideline.class.cast(objects[4]);
        Guideline.class.cast(objects[3]);
        // Slot 0 is the root, cast to ConstraintLayout; its tag is cleared and setRootTag then
        // tags the root with this binding, so ViewDataBinding can find the binding from the view.
        final ConstraintLayout constraintlayout = ((ConstraintLayout) objects[0]);
        constraintlayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty before scheduling a pass, so executeBindings runs at least once
        // after construction.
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
     * Any nonzero value, including the initial -1, reports dirty until executeBindings() stores 0.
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
