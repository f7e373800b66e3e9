/*
 * Binds the search layout. mapBindings fills a 14-slot array from the id table. Eight slots become
 * base fields, five are only type-checked, and slot 0 is the root ConstraintLayout. dirtyFlags,
 * always accessed under the instance lock, is set to 1 by the constructor and invalidateAll before
 * a rebind request and cleared by executeBindings, which writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class SearchBindingImpl extends SearchBindingBase {
    /**
     * Thirteen entries map view ids to slots 1 to 13, leaving slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362553, 1);
        sViewsWithIds.put(2131361977, 2);
        sViewsWithIds.put(2131362445, 3);
        sViewsWithIds.put(2131361957, 4);
        sViewsWithIds.put(2131362226, 5);
        sViewsWithIds.put(2131362235, 6);
        sViewsWithIds.put(2131362183, 7);
        sViewsWithIds.put(2131362182, 8);
        sViewsWithIds.put(2131362595, 9);
        sViewsWithIds.put(2131362593, 10);
        sViewsWithIds.put(2131362594, 11);
        sViewsWithIds.put(2131362501, 12);
        sViewsWithIds.put(2131362421, 13);

    }

    /**
     * Starts at -1, which counts as dirty, until the constructor stores 1.
     */
    public long dirtyFlags = -1L;

    public SearchBindingImpl(View root) {
        // Fourteen slots, which is the 13 table entries plus the root.
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private SearchBindingImpl(View root, Object[] objects) {
        // Slots map to fields out of order: the id put at 4 becomes cardView, 5 and 6 become the
        // two images, 13 becomes recyclerView, 3 becomes searchView, 12 becomes refreshLayout, and
        // 10 and 11 become the title and subtitle.
        super(root,
              ((CardView) objects[4]),
              ((ImageView) objects[5]),
              ((ImageView) objects[6]),
              ((RecyclerView) objects[13]),
              ((SearchView) objects[3]),
              ((SwipeRefreshLayout) objects[12]),
              ((TextView) objects[10]),
              ((TextView) objects[11]));
        // Views without a field are still type-checked.
        MaterialCardView.class.cast(objects[2]);
        Guideline.class.cast(objects[8]);
        Guideline.class.cast(objects[7]);
        MaterialToolbar.class.cast(objects[1]);
        TextView.class.cast(objects[9]);
        // Clears the root's tag, then setRootTag records this binding on the root view.
        final ConstraintLayout constraintlayout = ((ConstraintLayout) objects[0]);
        constraintlayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the requested pass runs once after construction.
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
