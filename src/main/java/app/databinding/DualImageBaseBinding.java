/*
 * Abstract binding exposing two image views and two text views, all final and set once from the
 * constructor arguments in the order given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageBaseBinding
  extends ViewDataBinding {

    public static final int sNumViews = 0;

    public final ImageView mImageLeft;

    public final ImageView mImageRight;

    public final TextView mTitle;

    public final TextView mSubtitle;

  public DualImageBaseBinding(
            android.view.View root,
    ImageView imageLeft,
            ImageView imageRight,
            TextView title,
    TextView subtitle
  ) {
        // No binding component and zero local fields are passed, so nothing is observed for
        // changes.
        super(null, root, 0);
        this.mImageLeft = imageLeft;
        this.mImageRight = imageRight;
        this.mTitle = title;
        this.mSubtitle = subtitle;
    }

}
