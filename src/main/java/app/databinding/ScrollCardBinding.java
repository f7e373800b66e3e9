/*
 * CheckBoxBinding subclass. The public constructor has mapBindings place the root's views into a
 * 9-slot array by id. The private constructor hands the checkbox, icon, title and subtitle views
 * to CheckBoxBinding, tags the root and marks itself dirty. After that, mDirtyFlags, under this
 * object's lock, is its only state: the constructor and invalidateAll set it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ScrollCardBinding extends CheckBoxBinding {
    /**
     * Covers slots 1 to 8; slot 0 has no entry and is read as a ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362039, 1);
        sViewsWithIds.put(2131362228, 2);
        sViewsWithIds.put(2131362040, 3);
        sViewsWithIds.put(2131362239, 4);
        sViewsWithIds.put(2131362610, 5);
        sViewsWithIds.put(2131362432, 6);
        sViewsWithIds.put(2131362609, 7);
        sViewsWithIds.put(2131362024, 8);
    }

    private ScrollCardBinding(View root, Object[] bindings) {
        // Slot 8 becomes checkBox, 2 becomes icon, 7 becomes titleView and 5 becomes subtitleView,
        // matching CheckBoxBinding's parameter order. Each cast fails with ClassCastException if
        // the layout's view at that id has another type.
        super(root, (AppCompatCheckBox) bindings[8], (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[3];
        ImageView imageView = (ImageView) bindings[4];
        ScrollView scrollView = (ScrollView) bindings[6];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[0];
        constraintLayout2.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Set under the same lock that executeBindings() and hasPendingBindings() use, so hasPendingBindings() returns true until executeBindings() clears
            // it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public ScrollCardBinding(View root) {
        // The 9 slots are the table values 1 to 8 plus slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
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
     * Sets the flag under the lock, then requests a rebind that ends in executeBindings clearing
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reports every id as handled without storing the value.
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
