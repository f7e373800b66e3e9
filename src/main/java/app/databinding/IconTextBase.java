/*
 * Holds one image view and one text view, each set once from the constructor arguments, and offers
 * a static inflate that builds the binding from a fixed layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT = 0;
    public final ImageView imageView;
    public final TextView textView;

    public IconTextBase(View root, ImageView imageView, TextView textView
    ) {
        // Passes a null binding component and zero local fields, matching LOCAL_FIELD_COUNT.
        super(null, root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * DataBindingUtil.inflate is generic, so the result is cast to IconTextBase and fails with
     * ClassCastException if that layout yields another binding type.
     */
    public static IconTextBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.normebex.eps.R.layout.new_store_item_list_layout, root, attachToRoot);
    }
}
