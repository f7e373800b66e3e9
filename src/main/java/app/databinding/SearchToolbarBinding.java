/*
 * Binding for a screen with a toolbar, a search view, a refreshable list and several cards.
 * mapBindings fills twenty slots; the private constructor hands sixteen of them to
 * FragmentStoreListBinding and type-checks the toolbar and two guidelines that it does not keep.
 * Two map keys come from named R.id constants instead of raw numbers, and both of their slots are
 * passed as plain View. The dirtyFlags cycle matches the other bindings: 1 after construction and
 * invalidateAll(), 0 after executeBindings().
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

/**
 * Maps 20 slots onto FragmentStoreListBinding. Slot 0 is the root ConstraintLayout, and slots 1 to
 * 19 come from sViewsWithIds.
 */
public final class SearchToolbarBinding extends FragmentStoreListBinding{

    /**
     * Each slot from 1 to 19 appears once, and the private constructor reads every one of them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which counts as pending, until the constructor assigns 1.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362557, 1);
        sViewsWithIds.put(2131362221, 2);
        sViewsWithIds.put(2131362643, 3);
        sViewsWithIds.put(2131361977, 4);
        sViewsWithIds.put(2131362446, 5);
        sViewsWithIds.put(2131361958, 6);
        sViewsWithIds.put(2131362227, 7);
        sViewsWithIds.put(2131361967, 8);
        sViewsWithIds.put(2131362236, 9);
        sViewsWithIds.put(2131362183, 10);
        sViewsWithIds.put(2131362182, 11);
        sViewsWithIds.put(2131362595, 12);
        sViewsWithIds.put(2131362593, 13);
        sViewsWithIds.put(2131362596, 14);
        sViewsWithIds.put(2131362594, 15);
        sViewsWithIds.put(2131362502, 16);
        sViewsWithIds.put(2131362421, 17);
        // These two slots continue the numbering after 17; the constructor casts them only to
        // View, so any view type found under these ids is accepted.
        sViewsWithIds.put(com.normebex.eps.R.id.tabBar, 18);
        sViewsWithIds.put(com.normebex.eps.R.id.footer, 19);
    }

    public SearchToolbarBinding(View root) {
        // 20 is one past the highest slot in sViewsWithIds (19). Change it together with the map.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }

    private SearchToolbarBinding(View root, Object[] bindings) {
        // Order follows FragmentStoreListBinding's parameters: two CardViews (6, 8), a
        // MaterialCardView (4), three ImageViews (2, 7, 9), the list (17), the search view (5),
        // the refresh layout (16), five TextViews (13, 15, 12, 14, 3) and two plain Views (18,
        // 19). Swapping two same-typed slots here would bind the wrong field without any error.
        super(root,
                (CardView) bindings[6],
                (CardView) bindings[8],
                (MaterialCardView) bindings[4],
                (ImageView) bindings[2],
                (ImageView) bindings[7],
                (ImageView) bindings[9],
                (RecyclerView) bindings[17],
                (SearchView) bindings[5],
                (SwipeRefreshLayout) bindings[16],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[3],
                (View) bindings[18],
                (View) bindings[19]);
        // Views without a field in the base binding are still type-checked
        Guideline guideline1 = (Guideline) bindings[11];
        Guideline guideline2 = (Guideline) bindings[10];
        MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        setRootTag(root);
        synchronized (this) {
            // This is set before requestRebind(), so hasPendingBindings() returns true throughout that call.
            dirtyFlags = 1L;
        }
        // Asks the library to schedule the first executeBindings() instead of running it now.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clears every flag, so hasPendingBindings() returns false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Reads under the lock, so a flag written by invalidateAll() on another thread is seen; -1 and
     * 1 both count as pending.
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

    /**
     * Writes 1 before requesting the rebind, so hasPendingBindings() is already true when the
     * request is made.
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
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to an observable field does not mark the binding dirty.
        return false;
    }
}
