/*
 * Holds the icon and recycler view of one list screen; the constructor gives ViewDataBinding a
 * null component and zero observed fields, then stores both views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBindingBase extends ViewDataBinding {
    public static final int NONE = 0;

    public final ImageView iconView;

    public final RecyclerView recyclerView;

    public ListBindingBase(View _root,
            ImageView icon_view, RecyclerView recycler_view) {
        super(null, _root, 0);
        this.iconView = icon_view;
        this.recyclerView = recycler_view;
    }
}
