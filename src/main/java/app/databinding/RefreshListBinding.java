/*
 * Binds a refreshable list layout by walking the root once into six slots. Slots 5, 4 and 3 feed
 * the superclass's list, refresh layout and empty text, and two guidelines are cast to locals. The
 * dirty bit is set at construction and cleared by executeBindings.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class RefreshListBinding extends RefreshListBaseBinding {

  /**
   * m_list holds the highest slot, 5, so the array needs 6 entries.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.m_bound_end, 1);
    sViewsWithIds.put(R.id.m_bound_start, 2);
    sViewsWithIds.put(R.id.m_empty, 3);
    sViewsWithIds.put(R.id.m_refresh, 4);
    sViewsWithIds.put(R.id.m_list, 5);
  }

  public long mDirtyFlags = -1L;

  public RefreshListBinding(
          android.view.View root
  ) {
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  // Takes the views mapped once from the root.
  private RefreshListBinding(
          android.view.View root,
          Object[] objects
  ) {
    // Trace: slot 5 (m_list) becomes mList, slot 4 (m_refresh) becomes mRefresh and slot 3
    // (m_empty) becomes mEmpty.
    super(root,
              ((androidx.recyclerview.widget.RecyclerView) objects[5]),
              ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) objects[4]),
              ((TextView) objects[3])
    );
    final androidx.constraintlayout.widget.Guideline start = ((androidx.constraintlayout.widget.Guideline) objects[2]);
    final androidx.constraintlayout.widget.Guideline end = ((androidx.constraintlayout.widget.Guideline) objects[1]);

    ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
    setRootTag(root);
    synchronized(this) { mDirtyFlags = 0x1L; }  requestRebind();
  }

  /**
   * Reads the flag under the same lock the constructor and executeBindings use, so it sees their
   * latest write.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) { if (mDirtyFlags != 0) return true; } return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) { mDirtyFlags = 0x0L; }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x1L; }  requestRebind();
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
