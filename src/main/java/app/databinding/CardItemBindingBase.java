/*
 * Holds four views of one card layout, an action button, an icon and two text views, so callers
 * use them directly instead of looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CardItemBindingBase extends ViewDataBinding {
    public static final int NONE = 0;

    public final MaterialButton actionButton;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Gives ViewDataBinding a null component and zero observed fields, then stores each view; the
     * fields are final, so this is the only place they are set.
     */
    public CardItemBindingBase(View _root,
            MaterialButton action_button, ImageView icon_view,
            TextView title_view, TextView subtitle_view) {
        super(null, _root, 0);
        this.actionButton = action_button;
        this.iconView = icon_view;
        this.titleView = title_view;
        this.subtitleView = subtitle_view;
    }
}
