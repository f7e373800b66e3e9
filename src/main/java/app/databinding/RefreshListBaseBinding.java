/*
 * Abstract binding for a pull-to-refresh list holding the RecyclerView, its SwipeRefreshLayout and
 * an empty-state TextView, plus an inflate helper.
 */
package app.databinding;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBaseBinding
  extends ViewDataBinding {

    public static final int sNumViews = 0;

    public final androidx.recyclerview.widget.RecyclerView mList;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mRefresh;

    public final TextView mEmpty;

  public RefreshListBaseBinding(
            android.view.View root,
    androidx.recyclerview.widget.RecyclerView list,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
            TextView empty
  ) {
        super(null, root, 0);
        this.mList = list;
        this.mRefresh = refresh;
        this.mEmpty = empty;
    }

  /**
   * Inflates the fragment_closeby layout through DataBindingUtil, which returns the binding class
   * the data-binding setup associates with that layout, typed here as this base class.
   */
  public static RefreshListBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.normebex.eps.R.layout.fragment_closeby, root, attachToRoot);
  }
}
