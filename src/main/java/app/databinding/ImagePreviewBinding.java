/*
 * Binding that maps five slots under a ConstraintLayout root. It passes the ImageView in slot 2
 * and the PinchImageView in slot 4 to ImagePreviewBase, and type-checks a toolbar and its title in
 * slots 1 and 3 without keeping them. Construction tags the root, sets dirtyFlags to 1 and
 * requests a rebind; executeBindings() only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.normebex.eps.utils.PinchImageView;

public final class ImagePreviewBinding extends ImagePreviewBase{

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362558, 1);
        sViewsWithIds.put(2131362222, 2);
        sViewsWithIds.put(2131362649, 3);
        sViewsWithIds.put(2131362245, 4);
    }

    public ImagePreviewBinding(View root) {
        // 5 is one past the highest slot in sViewsWithIds (4).
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ImagePreviewBinding(View root, Object[] bindings) {
        // The base takes the ImageView before the PinchImageView, so slot 2 is passed before slot
        // 4.
        super(root, (ImageView) bindings[2], (PinchImageView) bindings[4]);
        // Views without a field in the base binding are still type-checked
        MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
        TextView toolbarTitle = (TextView) bindings[3];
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

    /**
     * Sets the flag to 1 under the lock and then asks for a rebind, whose executeBindings() sets
     * it back to 0.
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
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
