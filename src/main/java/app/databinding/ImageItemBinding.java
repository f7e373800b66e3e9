/*
 * Binds a one-image item: the root is mapped into two slots and slot 1 becomes the superclass's
 * mImage. The root's tag is then cleared, and the binding registers on the root and requests a
 * rebind.
 */
package app.databinding;

import com.normebex.eps.R;

import android.util.SparseIntArray;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public final class ImageItemBinding extends ImageBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.m_image, 1);
  }

  public long mDirtyFlags = -1L;

  public ImageItemBinding(
          android.view.View root
  ) {
    // The mapped array goes through the private constructor so slot 1 is ready for the super call.
    this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
  }

  // Takes the views mapped once from the root.
  private ImageItemBinding(
          android.view.View root,
          Object[] objects
  ) {
    super(root,
              ((ImageView) objects[1])
    );
    ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
    setRootTag(root);
    synchronized(this) { mDirtyFlags = 0x1L; }  requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) { if (mDirtyFlags != 0) return true; } return false;
  }

  /**
   * Clears the dirty bit; no view is updated because this binding has no variables.
   */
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
