/*
 * Binds a material-card item by mapping the root into six slots. The image at slot 2 and the text
 * views at slots 5 and 4 go to IconDualTextBase, while the card and inner LinearLayout are cast to
 * locals. A single dirty bit tracks pending rebinds.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class MaterialCardItemBinding extends IconDualTextBase {

  /**
   * Slot 0 is the root ConstraintLayout, and m_subtitle is the highest id at slot 5, giving an
   * array size of 6.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.m_card, 1);
    sViewsWithIds.put(R.id.m_container, 2);
    sViewsWithIds.put(R.id.m_view, 3);
    sViewsWithIds.put(R.id.m_decorate, 4);
    sViewsWithIds.put(R.id.m_subtitle, 5);
  }

  public long mDirtyFlags = -1L;

  public MaterialCardItemBinding(
          android.view.View root
  ) {
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  // Takes the views mapped once from the root.
  private MaterialCardItemBinding(
          android.view.View root,
          Object[] objects
  ) {
    // Trace: m_container (slot 2) is passed as the ImageView, then m_subtitle (slot 5) and
    // m_decorate (slot 4) as the two text views.
    super(root,
              ((ImageView) objects[2]),
              ((TextView) objects[5]),
              ((TextView) objects[4])
    );
    final com.google.android.material.card.MaterialCardView card = ((com.google.android.material.card.MaterialCardView) objects[1]);
    final android.widget.LinearLayout view = ((android.widget.LinearLayout) objects[3]);

    ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
    setRootTag(root);
    synchronized(this) { mDirtyFlags = 0x1L; }  requestRebind();
  }

  /**
   * Any nonzero flag value counts as pending; only the 0 left by executeBindings reports none.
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
