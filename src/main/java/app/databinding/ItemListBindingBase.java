/*
 * Holds a button, an icon and a recycler view for one list layout. The constructor gives
 * ViewDataBinding a null component and zero observed fields, then stores each view in its final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ItemListBindingBase extends ViewDataBinding {
    public static final int NONE = 0;

    public final MaterialButton button;

    public final ImageView iconView;

    public final RecyclerView recyclerView;

    public ItemListBindingBase(View _root,
            MaterialButton button, ImageView icon_view,
            RecyclerView recycler_view) {
        super(null, _root, 0);
        this.button = button;
        this.iconView = icon_view;
        this.recyclerView = recycler_view;
    }
}
