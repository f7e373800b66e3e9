/*
 * Binding built on ItemListBindingBase for a layout with a toolbar, a card and a list. The public
 * constructor maps the root's views into 7 slots by id. The private constructor passes a button,
 * an image and a RecyclerView up, tags the root and marks the binding dirty. After that,
 * mDirtyFlags, guarded by this object's lock, is the only state: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ToolbarCardBinding extends ItemListBindingBase {
    /**
     * Places views into slots 1 to 6 by id; slot 0 has no entry and is read as a ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362554, 1);
        sViewsWithIds.put(2131362218, 2);
        sViewsWithIds.put(2131362647, 3);
        sViewsWithIds.put(2131361954, 4);
        sViewsWithIds.put(2131361932, 5);
        sViewsWithIds.put(2131362409, 6);
    }

    private ToolbarCardBinding(View root, Object[] bindings) {
        // By position in ItemListBindingBase's constructor, slot 5 goes up as the MaterialButton,
        // slot 2 as the ImageView and slot 6 as the RecyclerView. A cast fails if the layout
        // changes one of these types.
        super(root, (MaterialButton) bindings[5], (ImageView) bindings[2], (RecyclerView) bindings[6]);
        this.mDirtyFlags = -1L;
        CardView cardView = (CardView) bindings[4];
        MaterialToolbar materialToolbar = (MaterialToolbar) bindings[1];
        TextView textView = (TextView) bindings[3];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Written under the same lock that executeBindings() and hasPendingBindings() use. From here until executeBindings() runs, hasPendingBindings()
            // returns true.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public ToolbarCardBinding(View root) {
        // The count 7 is the largest slot, 6, plus slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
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
            // Any set bit counts as pending, and executeBindings() is the only method here that clears them.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Sets the flag under the lock, then requests a rebind, which ends in executeBindings
     * resetting it to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Every id is reported as handled, and the value is dropped.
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
