/*
 * Binding for a card layout. mapBindings fills four slots: slot 0 is the MaterialCardView root,
 * and slots 1 to 3 hold an image and two text views that are type-checked but not kept. It calls
 * BaseBinding's (null, root, 0) constructor and follows the same dirtyFlags cycle as the others: 1
 * after construction and invalidateAll(), 0 after executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardHeaderBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds -1 only between the field initializer and the constructor's assignment of 1; both
     * values count as pending.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362244, 1);
        sViewsWithIds.put(2131362629, 2);
        sViewsWithIds.put(2131362623, 3);
    }

    public CardHeaderBinding(View root) {
        // An array length of 4 covers the root at slot 0 plus slots 1 to 3 from sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private CardHeaderBinding(View root, Object[] bindings) {
        super(null, root, 0);
        // Views without a field in the base binding are still type-checked
        ShapeableImageView cardImage = (ShapeableImageView) bindings[1];
        TextView secondText = (TextView) bindings[3];
        TextView firstText = (TextView) bindings[2];
        ((MaterialCardView) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can look it up from the view.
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the value and reports success for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field change marks this binding dirty.
        return false;
    }
}
