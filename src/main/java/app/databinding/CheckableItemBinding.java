/*
 * Builds the binding for a checkable tab row by walking the root view once into an eight-slot
 * array. It passes the check box, icon, title and subtitle slots to the checkable-item superclass.
 * A single dirty bit records a pending rebind: the constructor and invalidateAll set it and call
 * requestRebind, hasPendingBindings reports it, and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class CheckableItemBinding extends CheckableItemBaseBinding {

  /**
   * Gives the slot number for each id found under the root. The superclass fields use slots 7, 2,
   * 6 and 4, and the remaining slots are only cast to locals.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.m_tab_container, 1);
    sViewsWithIds.put(R.id.m_tab_icon, 2);
    sViewsWithIds.put(R.id.m_tab_content, 3);
    sViewsWithIds.put(R.id.m_tab_subtitle, 4);
    sViewsWithIds.put(R.id.m_tab_middle, 5);
    sViewsWithIds.put(R.id.m_tab_title, 6);
    sViewsWithIds.put(R.id.m_tab_check_box, 7);
  }

  public long mDirtyFlags = -1L;

  public CheckableItemBinding(
          android.view.View root
  ) {
    this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
  }

  // Takes the views mapped once from the root.
  private CheckableItemBinding(
          android.view.View root,
          Object[] objects
  ) {
    // Trace: the view with id m_tab_check_box lands in slot 7 and becomes mCheckBox, and
    // m_tab_title in slot 6 becomes mTitle.
    super(root,
              ((androidx.appcompat.widget.AppCompatCheckBox) objects[7]),
              ((ImageView) objects[2]),
              ((TextView) objects[6]),
              ((TextView) objects[4])
    );
    final androidx.constraintlayout.widget.ConstraintLayout tabContainer = ((androidx.constraintlayout.widget.ConstraintLayout) objects[1]);
    final androidx.constraintlayout.widget.ConstraintLayout tabContent = ((androidx.constraintlayout.widget.ConstraintLayout) objects[3]);
    final androidx.constraintlayout.widget.Guideline tabMiddle = ((androidx.constraintlayout.widget.Guideline) objects[5]);

    ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
    // Registers this binding on the root after the root's mapping tag was cleared on the line
    // above.
    setRootTag(root);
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
