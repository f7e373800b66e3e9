/*
 * Binding that has mapBindings fill seven slots. It passes the image in slot 2 and the text views
 * from slots 6, 4 and 5 to IconTripleTextBase, and only type-checks two guidelines in slots 1 and
 * 3. It then tags the root, sets dirtyFlags to 1 and requests a first pass, after which
 * executeBindings() clears the flag without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public final class IconTripleTextBinding extends IconTripleTextBase{

    /**
     * Slots 1 to 6, one id per slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362177, 1);
        sViewsWithIds.put(2131362247, 2);
        sViewsWithIds.put(2131362179, 3);
        sViewsWithIds.put(2131362603, 4);
        sViewsWithIds.put(2131362620, 5);
        sViewsWithIds.put(2131362602, 6);
    }

    public IconTripleTextBinding(View root) {
        // 7 is one past the highest slot in sViewsWithIds (6).
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private IconTripleTextBinding(View root, Object[] bindings) {
        // Text slots are not passed in ascending order: textFirst gets slot 6, textSecond slot 4
        // and textThird slot 5. All three are TextViews, so a swap here would go unnoticed.
        super(root
                , (ImageView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);
        // Views without a field in the base binding are still type-checked
        Guideline guideline1 = (Guideline) bindings[1];
        Guideline guideline2 = (Guideline) bindings[3];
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

    /**
     * Any non-zero value, including the initial -1, counts as pending.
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
