/*
 * Binds the list layout. mapBindings fills a five-slot array using the id table. Slots 2 and 4
 * become the icon and recycler fields, the toolbar and a text view are only type-checked, and slot
 * 0 is the root. dirtyFlags, guarded by the instance lock, is set by the constructor and by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ListBindingImpl extends ListBindingBase {
    /**
     * Four entries map view ids to slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362552, 1);
        sViewsWithIds.put(2131362217, 2);
        sViewsWithIds.put(2131362647, 3);
        sViewsWithIds.put(2131362408, 4);

    }

    /**
     * Starts at -1, which counts as dirty, until the constructor stores 1.
     */
    public long dirtyFlags = -1L;

    public ListBindingImpl(View root) {
        // Five slots, which is the four table entries plus the root.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ListBindingImpl(View root, Object[] objects) {
        super(root,
              (ImageView) objects[2],
              (RecyclerView) objects[4]);
        // Views without a field are still type-checked.
        MaterialToolbar.class.cast(objects[1]);
        TextView.class.cast(objects[3]);
        // The root is cast to ConstraintLayout, its tag is cleared, and setRootTag then marks it
        // with this binding.
        final ConstraintLayout constraintlayout = ((ConstraintLayout) objects[0]);
        constraintlayout.setTag(null);
        setRootTag(root);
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
     * Dirty while nonzero; executeBindings() stores 0 under the same lock this read takes.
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
