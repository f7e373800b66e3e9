/*
 * Abstract binding base that keeps one image and two text views as public final fields, filled by
 * a subclass through the constructor. Its static inflate() delegates to DataBindingUtil for a
 * fixed layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconDualTextBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT = 0;
    public final ImageView imageView;
    public final TextView textFirst;
    public final TextView textSecond;

    public IconDualTextBase(View root, ImageView imageView, TextView textFirst, TextView textSecond
    ) {
        super(null, root, 0);
        this.imageView = imageView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    /**
     * root and attachToRoot are passed straight to DataBindingUtil together with the fixed layout
     * resource.
     */
    public static IconDualTextBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.normebex.eps.R.layout.popular_item_list_layout, root, attachToRoot);
    }
}
