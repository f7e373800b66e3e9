/*
 * Abstract binding holding a LinearLayout container and four text views (caption, title, subtitle
 * and extra), each final and assigned from the constructor argument of the same role.
 */
package app.databinding;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBaseBinding
  extends ViewDataBinding {

    public final android.widget.LinearLayout mContainer;

    public final TextView mCaption;

    public final TextView mTitle;

    public final TextView mSubtitle;

    public final TextView mExtra;

  public TextItemBaseBinding(
            android.view.View root,
    android.widget.LinearLayout container,
            TextView caption,
    TextView title,
            TextView subtitle,
            TextView extra
  ) {
        // Passes no binding component and zero observed fields.
        super(null, root, 0);
        this.mContainer = container;
        this.mCaption = caption;
        this.mTitle = title;
        this.mSubtitle = subtitle;
        this.mExtra = extra;
    }

}
