/*
 * Abstract data-binding base that holds nine views of one layout as public final fields: three
 * MaterialButtons, two ImageViews, a LinearLayout and three TextViews. A subclass finds the views
 * and passes them in through the constructor. The static inflate() instead hands the layout
 * resource to DataBindingUtil, which builds the binding itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBase extends ViewDataBinding {

    /**
     * Zero observable local fields, matching the 0 passed as the local field count to
     * ViewDataBinding in the constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    public final com.google.android.material.button.MaterialButton buttonFirst;
    public final com.google.android.material.button.MaterialButton buttonSecond;
    public final com.google.android.material.button.MaterialButton buttonThird;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final LinearLayout contentLayout;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;

    public ButtonRowBase(View root, com.google.android.material.button.MaterialButton buttonFirst, com.google.android.material.button.MaterialButton buttonSecond, com.google.android.material.button.MaterialButton buttonThird, ImageView imageFirst, ImageView imageSecond, LinearLayout contentLayout, TextView textFirst, TextView textSecond, TextView textThird
    ) {
        // No DataBindingComponent and no tracked local fields; root becomes this binding's root
        // view.
        super(null, root, 0);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.contentLayout = contentLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    /**
     * Returns what DataBindingUtil produces for the fixed layout resource, with root and
     * attachToRoot passed through unchanged.
     */
    public static ButtonRowBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.normebex.eps.R.layout.fragment_ticket_content, root, attachToRoot);
    }
}
