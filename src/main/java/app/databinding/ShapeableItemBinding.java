/*
 * Binds a shapeable item whose root is a MaterialCardView by mapping the root into six slots. Five
 * slots become the superclass's image, layout and three text fields. The card's tag is cleared
 * before the binding registers on it and requests a rebind.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class ShapeableItemBinding extends ShapeableItemBaseBinding {

  /**
   * m_heading takes slot 5, the highest, so mapBindings is called with 6.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.m_layout, 1);
    sViewsWithIds.put(R.id.m_container, 2);
    sViewsWithIds.put(R.id.m_description, 3);
    sViewsWithIds.put(R.id.m_caption, 4);
    sViewsWithIds.put(R.id.m_heading, 5);
  }

  public long mDirtyFlags = -1L;

  public ShapeableItemBinding(
          android.view.View root
  ) {
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  // Takes the views mapped once from the root.
  private ShapeableItemBinding(
          android.view.View root,
          Object[] objects
  ) {
    // Trace: slot 2 (m_container) becomes mImage, slot 1 (m_layout) becomes mLayout, slot 5
    // (m_heading) becomes mCaption, slot 4 (m_caption) becomes mTitle and slot 3 (m_description)
    // becomes mSubtitle.
    super(root,
              ((com.google.android.material.imageview.ShapeableImageView) objects[2]),
              ((android.widget.LinearLayout) objects[1]),
              ((TextView) objects[5]),
              ((TextView) objects[4]),
              ((TextView) objects[3])
    );
    final com.google.android.material.card.MaterialCardView materialCardView = ((com.google.android.material.card.MaterialCardView) objects[0]);

    materialCardView.setTag(null);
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

  /**
   * Returns true for any id without storing the value, so no rebind follows.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
