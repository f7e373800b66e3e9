/*
 * Holds the four views a checkable row exposes: a check box, an icon, a title and a subtitle. Each
 * field is final, so it is assigned once in the constructor and never reassigned.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBaseBinding
  extends ViewDataBinding {

    public static final int sNumViews = 0;

    public final androidx.appcompat.widget.AppCompatCheckBox mCheckBox;

    public final ImageView mIcon;

    public final TextView mTitle;

    public final TextView mSubtitle;

  public CheckableItemBaseBinding(
            android.view.View root,
    androidx.appcompat.widget.AppCompatCheckBox checkBox,
            ImageView icon,
            TextView title,
    TextView subtitle
  ) {
        // Passes no binding component and zero local fields, so this binding observes no fields.
        super(null, root, 0);
        this.mCheckBox = checkBox;
        this.mIcon = icon;
        this.mTitle = title;
        this.mSubtitle = subtitle;
    }

}
