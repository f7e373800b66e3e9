/*
 * ConstraintBinding subclass that binds no variables. Its whole state is the mDirtyFlags long,
 * guarded by this object's monitor: invalidateAll sets it to 1, hasPendingBindings compares it
 * with zero, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogBinding extends ConstraintBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362268, 1);
        sViewsWithIds.put(2131362228, 2);
        sViewsWithIds.put(2131362181, 3);
        sViewsWithIds.put(2131362616, 4);
        sViewsWithIds.put(2131362433, 5);
    }

    /**
     * Nothing here sets mDirtyFlags, so it starts at 0 and hasPendingBindings() returns false until a bit is set.
     */
    public DialogBinding(View view, ConstraintLayout constraintLayout, ImageView imageView) {
        super(view, constraintLayout, imageView);
    }

    /**
     * With no variables or observables, a binding pass only clears the dirty bits.
     */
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
     * Sets the flag under the lock, then asks ViewDataBinding to schedule a rebind, which ends in
     * executeBindings clearing it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and ignores the value, so no variable is ever stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so a change report never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
