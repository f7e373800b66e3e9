/*
 * Binding for a banner item holding one ShapeableImageView passed in directly; the inflate helper
 * creates it from the banner_item_layout layout through DataBindingUtil.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public final class ShapeImageBinding
  extends ViewDataBinding {

    public static final int sNumViews = 0;

    public final com.google.android.material.imageview.ShapeableImageView mImage;

  public ShapeImageBinding(
            android.view.View root,
    com.google.android.material.imageview.ShapeableImageView image
  ) {
    super(null, root, 0);
    this.mImage = image;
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
   * Declared without an initializer and not set by the constructor, so it starts at 0; only
   * invalidateAll sets it to 0x1L.
   */
  public long mDirtyFlags;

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

  /**
   * The return type is this class, so the layout must map to ShapeImageBinding or the generic cast
   * throws ClassCastException.
   */
  public static ShapeImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.normebex.eps.R.layout.banner_item_layout, root, attachToRoot);
  }
}
