/*
 * Binds a layout through the same id table as DetailLayoutBinding, walking the root into sixteen
 * slots. Four slots feed the dual-image superclass and the rest are cast to locals. A private
 * constructor receives the array so the views can be passed to super, which must be the first
 * statement. Rebind state is one dirty bit, set on construction and by invalidateAll and cleared
 * by executeBindings.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class DualImageBinding extends DualImageBaseBinding {

  /**
   * Uses the same id-to-slot assignments as DetailLayoutBinding, slots 1 through 15, with slot 0
   * holding the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.m_header, 1);
    sViewsWithIds.put(R.id.m_icon_start, 2);
    sViewsWithIds.put(R.id.m_guide_top, 3);
    sViewsWithIds.put(R.id.m_icon_middle, 4);
    sViewsWithIds.put(R.id.m_icon_end, 5);
    sViewsWithIds.put(R.id.m_title, 6);
    sViewsWithIds.put(R.id.m_divider, 7);
    sViewsWithIds.put(R.id.m_guide_left, 8);
    sViewsWithIds.put(R.id.m_guide_right, 9);
    sViewsWithIds.put(R.id.m_info_d, 10);
    sViewsWithIds.put(R.id.m_info_a, 11);
    sViewsWithIds.put(R.id.m_info_e, 12);
    sViewsWithIds.put(R.id.m_info_c, 13);
    sViewsWithIds.put(R.id.m_info_b, 14);
    sViewsWithIds.put(R.id.m_info_f, 15);
  }

  public long mDirtyFlags = -1L;

  public DualImageBinding(
          android.view.View root
  ) {
    // mapBindings runs inside the this(...) argument, the only place code can run before the
    // superclass constructor.
    this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
  }

  // Takes the views mapped once from the root.
  private DualImageBinding(
          android.view.View root,
          Object[] objects
  ) {
    // Trace: slot 2 (m_icon_start) becomes mImageLeft, slot 5 (m_icon_end) becomes mImageRight,
    // slot 13 (m_info_c) becomes mTitle and slot 6 (m_title) becomes mSubtitle.
    super(root,
              ((ImageView) objects[2]),
              ((ImageView) objects[5]),
              ((TextView) objects[13]),
              ((TextView) objects[6])
    );
    // Each remaining slot is cast to its expected widget type; a layout holding a different type
    // in that slot makes the constructor throw ClassCastException.
    final androidx.constraintlayout.widget.Guideline guideLeft = ((androidx.constraintlayout.widget.Guideline) objects[8]);
    final androidx.constraintlayout.widget.Guideline guideRight = ((androidx.constraintlayout.widget.Guideline) objects[9]);
    final androidx.constraintlayout.widget.Guideline guideTop = ((androidx.constraintlayout.widget.Guideline) objects[3]);
    final ImageView iconMiddle = ((ImageView) objects[4]);
    final androidx.appcompat.widget.LinearLayoutCompat header = ((androidx.appcompat.widget.LinearLayoutCompat) objects[1]);
    final TextView infoA = ((TextView) objects[11]);
    final TextView infoB = ((TextView) objects[14]);
    final TextView infoD = ((TextView) objects[10]);
    final TextView infoE = ((TextView) objects[12]);
    final TextView infoF = ((TextView) objects[15]);
    final View divider = ((View) objects[7]);

    ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
    setRootTag(root);
    // Setting 0x1L under the lock before requestRebind keeps hasPendingBindings true until
    // executeBindings runs.
    synchronized(this) { mDirtyFlags = 0x1L; }  requestRebind();
  }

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
