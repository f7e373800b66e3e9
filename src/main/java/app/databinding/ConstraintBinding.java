/*
 * Abstract data-binding holder exposing a ConstraintLayout container and an icon ImageView as
 * final fields, with no binding component and zero observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {
    public static final int INIT_MARKER;
    public final ConstraintLayout container;
    public final ImageView iconView;

    static {
        INIT_MARKER = 0;
    }

    public ConstraintBinding(View root, ConstraintLayout container, ImageView iconView) {
        super(null, root, 0);
        this.container = container;
        this.iconView = iconView;
    }
}
