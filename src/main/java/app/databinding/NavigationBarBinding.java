/*
 * Binding for the navigation shell that receives its views already resolved from the caller
 * instead of mapping them from the root; the constructor only forwards them to the base class.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.widget.ImageView;

public final class NavigationBarBinding extends NavigationBarBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.my_nav_host_fragment, 1);
    sViewsWithIds.put(R.id.m_navigation, 2);
    sViewsWithIds.put(R.id.m_icon_left, 3);
    sViewsWithIds.put(R.id.m_panel, 4);
    sViewsWithIds.put(R.id.m_badge, 5);
    sViewsWithIds.put(R.id.m_panel_view, 6);
    sViewsWithIds.put(R.id.m_icon_right, 7);
  }

  /**
   * With no initializer and no write in the constructor, the flag starts at 0, so
   * hasPendingBindings is false until invalidateAll sets 0x1L.
   */
  public long mDirtyFlags;

  public NavigationBarBinding(
          android.view.View root,
          androidx.constraintlayout.widget.ConstraintLayout layout,
          com.google.android.material.bottomnavigation.BottomNavigationView navigation,
          ImageView iconLeft,
          ImageView iconRight,
          android.widget.LinearLayout container
  ) {
    super(root, layout, navigation, iconLeft, iconRight, container);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) { if (mDirtyFlags != 0) return true; } return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) { mDirtyFlags = 0x0L; }
  }

  /**
   * Sets the dirty bit under the lock and asks the framework to schedule executeBindings, which
   * clears it again.
   */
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
