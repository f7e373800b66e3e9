/*
 * Binds a single-icon layout. After the BaseBinding constructor, the root is mapped into two
 * slots, with the icon at slot 1 and the root ConstraintLayout at slot 0, then a dirty bit is set
 * and a rebind requested.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public final class IconItemBinding extends BaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.m_icon, 1);
  }

  public long mDirtyFlags = -1L;

  public IconItemBinding(
          android.view.View root
  ) {
    super(null, root, 0 
    );
    // Size 2 covers slot 0 for the root and slot 1 for m_icon.
    final Object[] objects = ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds);
    final ImageView icon = ((ImageView) objects[1]);

    ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
    setRootTag(root);
    synchronized(this) { mDirtyFlags = 0x1L; }  requestRebind();
  }

  /**
   * Stays true while the dirty bit set by the constructor or invalidateAll remains, that is until
   * executeBindings has run.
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
