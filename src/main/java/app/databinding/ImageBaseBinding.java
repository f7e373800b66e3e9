/*
 * Abstract binding holding one final image view assigned from the constructor, passing no binding
 * component and no observed fields up to ViewDataBinding.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding
  extends ViewDataBinding {

    public final ImageView mImage;

  public ImageBaseBinding(
            android.view.View root,
    ImageView image
  ) {
        super(null, root, 0);
        this.mImage = image;
    }

}
