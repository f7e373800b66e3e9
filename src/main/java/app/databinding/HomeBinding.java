/*
 * Binds the home screen by walking the root view once into a 25-slot array through the private
 * constructor. This lets the eleven views the superclass keeps be passed to super, while the
 * toolbar, cart, guidelines, second image and labels are cast to locals. The root
 * ConstraintLayout's tag is cleared and the binding is stored on the root. Rebind bookkeeping is a
 * single dirty bit: construction and invalidateAll set it and request a rebind, executeBindings
 * clears it, and no variable or observed field ever sets it.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class HomeBinding extends HomeBaseBinding {

  /**
   * Ids map to slots 1 through 24, the highest being m_list_b at 24, which is why mapBindings is
   * sized 25.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.m_toolbar, 1);
    sViewsWithIds.put(R.id.m_cart, 2);
    sViewsWithIds.put(R.id.m_search, 3);
    sViewsWithIds.put(R.id.m_card_a, 4);
    sViewsWithIds.put(R.id.m_image_a, 5);
    sViewsWithIds.put(R.id.m_card_d, 6);
    sViewsWithIds.put(R.id.m_image_b, 7);
    sViewsWithIds.put(R.id.m_banner, 8);
    sViewsWithIds.put(R.id.m_indicator, 9);
    sViewsWithIds.put(R.id.m_guide_middle, 10);
    sViewsWithIds.put(R.id.m_label_b, 11);
    sViewsWithIds.put(R.id.m_label_a, 12);
    sViewsWithIds.put(R.id.m_guide_a, 13);
    sViewsWithIds.put(R.id.m_card_b, 14);
    sViewsWithIds.put(R.id.m_guide_b, 15);
    sViewsWithIds.put(R.id.m_card_c, 16);
    sViewsWithIds.put(R.id.m_guide_c, 17);
    sViewsWithIds.put(R.id.m_card_e, 18);
    sViewsWithIds.put(R.id.m_label_d, 19);
    sViewsWithIds.put(R.id.m_label_c, 20);
    sViewsWithIds.put(R.id.m_list_a, 21);
    sViewsWithIds.put(R.id.m_label_f, 22);
    sViewsWithIds.put(R.id.m_label_e, 23);
    sViewsWithIds.put(R.id.m_list_b, 24);
  }

  /**
   * Every bit is set at field initialization, then replaced by 0x1L in the constructor body once
   * mapping is done.
   */
  public long mDirtyFlags = -1L;

  public HomeBinding(
          android.view.View root
  ) {
    // 25 is the highest slot, 24, plus slot 0 for the root layout.
    this(root, ViewDataBinding.mapBindings(null, root, 25, null, sViewsWithIds));
  }

  // Takes the views mapped once from the root.
  private HomeBinding(
          android.view.View root,
          Object[] objects
  ) {
    // Argument order follows HomeBaseBinding's parameters: slot 8 for the banner, slots 4, 14, 16,
    // 6 and 18 for cards A to E, slot 9 for the indicator, slot 5 for the image, slots 21 and 24
    // for the lists, and slot 3 for the search view.
    super(root,
              ((com.to.aboomy.pager2banner.Banner) objects[8]),
              ((androidx.cardview.widget.CardView) objects[4]),
              ((androidx.cardview.widget.CardView) objects[14]),
              ((androidx.cardview.widget.CardView) objects[16]),
              ((androidx.cardview.widget.CardView) objects[6]),
              ((androidx.cardview.widget.CardView) objects[18]),
              ((com.to.aboomy.pager2banner.IndicatorView) objects[9]),
              ((ImageView) objects[5]),
              ((androidx.recyclerview.widget.RecyclerView) objects[21]),
              ((androidx.recyclerview.widget.RecyclerView) objects[24]),
              ((androidx.appcompat.widget.SearchView) objects[3])
    );
    final com.google.android.material.card.MaterialCardView cart = ((com.google.android.material.card.MaterialCardView) objects[2]);
    final androidx.constraintlayout.widget.Guideline guideA = ((androidx.constraintlayout.widget.Guideline) objects[13]);
    final androidx.constraintlayout.widget.Guideline guideB = ((androidx.constraintlayout.widget.Guideline) objects[15]);
    final androidx.constraintlayout.widget.Guideline guideC = ((androidx.constraintlayout.widget.Guideline) objects[17]);
    final androidx.constraintlayout.widget.Guideline guideMiddle = ((androidx.constraintlayout.widget.Guideline) objects[10]);
    final ImageView imageB = ((ImageView) objects[7]);
    final com.google.android.material.appbar.MaterialToolbar toolbar = ((com.google.android.material.appbar.MaterialToolbar) objects[1]);
    // Label slots are not in letter order: m_label_a is slot 12 and m_label_b is slot 11.
    final TextView labelA = ((TextView) objects[12]);
    final TextView labelB = ((TextView) objects[11]);
    final TextView labelC = ((TextView) objects[20]);
    final TextView labelD = ((TextView) objects[19]);
    final TextView labelE = ((TextView) objects[23]);
    final TextView labelF = ((TextView) objects[22]);

    ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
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
   * Reports every variable id as handled and stores nothing, so setting a variable never marks the
   * binding dirty.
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
