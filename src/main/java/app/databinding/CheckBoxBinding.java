/*
 * Abstract data-binding holder for a checkbox row, with a checkbox, an icon, a title and a
 * subtitle fixed at construction, plus an inflate helper that delegates to DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
    public static final int INIT_MARKER;
    public final AppCompatCheckBox checkBox;
    public final ImageView icon;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        INIT_MARKER = 0;
    }

    public CheckBoxBinding(View root, AppCompatCheckBox checkBox, ImageView icon, TextView titleView, TextView subtitleView) {
        super(null, root, 0);
        this.checkBox = checkBox;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The generic result of DataBindingUtil.inflate is cast here, so a layout whose generated
     * binding is not a CheckBoxBinding fails with ClassCastException.
     */
    public static CheckBoxBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.normebex.eps.R.layout.fragment_notify, root, attachToRoot);
    }
}
