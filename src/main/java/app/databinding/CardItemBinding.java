/*
 * Binds a card list item by walking the root once into an eight-slot array. Five slots go to the
 * text-item superclass, while the two guidelines and the root card are cast to locals. A single
 * dirty bit records a pending rebind: the constructor and invalidateAll set it and request a
 * rebind, and executeBindings clears it without updating any view.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class CardItemBinding extends TextItemBaseBinding {

  /**
   * Slot 0 is not listed here; the constructor reads the root card from that slot.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.m_row, 1);
    sViewsWithIds.put(R.id.m_text, 2);
    sViewsWithIds.put(R.id.m_guide_start, 3);
    sViewsWithIds.put(R.id.m_guide_end, 4);
    sViewsWithIds.put(R.id.m_extra, 5);
    sViewsWithIds.put(R.id.m_text_title, 6);
    sViewsWithIds.put(R.id.m_secondary, 7);
  }

  public long mDirtyFlags = -1L;

  public CardItemBinding(
          android.view.View root
  ) {
    // The size 8 leaves room for slot 0 plus the highest listed slot, 7.
    this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
  }

  // Takes the views mapped once from the root.
  private CardItemBinding(
          android.view.View root,
          Object[] objects
  ) {
    // Slots 1, 2, 6, 7 and 5 fill container, caption, title, subtitle and extra, in that order.
    super(root,
              ((android.widget.LinearLayout) objects[1]),
              ((TextView) objects[2]),
              ((TextView) objects[6]),
              ((TextView) objects[7]),
              ((TextView) objects[5])
    );
    final androidx.constraintlayout.widget.Guideline end = ((androidx.constraintlayout.widget.Guideline) objects[4]);
    final androidx.constraintlayout.widget.Guideline start = ((androidx.constraintlayout.widget.Guideline) objects[3]);
    final androidx.cardview.widget.CardView cardView = ((androidx.cardview.widget.CardView) objects[0]);

    cardView.setTag(null);
    // Stores this binding on the root view after the root's tag was cleared.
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
