/*
 * Binding that maps a three-slot array, with an ImageView in slot 1 and a TextView in slot 2 under
 * a ConstraintLayout root. It passes both views to IconTextBase, then tags the root and requests a
 * first pass. dirtyFlags is 1 after construction or invalidateAll() and 0 after executeBindings(),
 * which updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class IconTextBinding extends IconTextBase{

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362238, 1);
        sViewsWithIds.put(2131362629, 2);
    }

    public IconTextBinding(View root) {
        // 3 is one past the highest slot in sViewsWithIds (2).
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private IconTextBinding(View root, Object[] bindings) {
        // Every mapped slot here goes to a base-class field, so no view is left only to
        // type-check.
        super(root
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // This is set before requestRebind(), so hasPendingBindings() returns true throughout that call.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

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
        // Requested after the flag is set, so the pass it schedules finds the binding dirty.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
