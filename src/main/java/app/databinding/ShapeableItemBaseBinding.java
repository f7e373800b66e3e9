/*
 * Abstract binding holding a ShapeableImageView, a LinearLayout and three text views (caption,
 * title and subtitle), each final and assigned once from the constructor in parameter order.
 */
package app.databinding;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ShapeableItemBaseBinding
  extends ViewDataBinding {

    public final com.google.android.material.imageview.ShapeableImageView mImage;

    public final android.widget.LinearLayout mLayout;

    public final TextView mCaption;

    public final TextView mTitle;

    public final TextView mSubtitle;

  public ShapeableItemBaseBinding(
            android.view.View root,
    com.google.android.material.imageview.ShapeableImageView image,
            android.widget.LinearLayout layout,
            TextView caption,
    TextView title,
            TextView subtitle
  ) {
        // Passes a null binding component and zero observed fields to ViewDataBinding.
        super(null, root, 0);
        this.mImage = image;
        this.mLayout = layout;
        this.mCaption = caption;
        this.mTitle = title;
        this.mSubtitle = subtitle;
    }

}
