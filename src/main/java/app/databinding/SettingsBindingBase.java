/*
 * Holds twelve views of a settings screen: two buttons, four cards, two icons, a container layout
 * and three text views. The concrete subclass finds them in the view tree and passes them once to
 * the constructor, which sets every final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public static final int NONE = 0;

    public final MaterialButton buttonOne;

    public final MaterialButton buttonTwo;

    public final CardView cardOne;

    public final CardView cardTwo;

    public final CardView cardThree;

    public final CardView cardFour;

    public final ImageView iconOne;

    public final LinearLayout containerLayout;

    public final ImageView iconTwo;

    public final TextView titleOne;

    public final TextView titleTwo;

    public final TextView titleThree;

    /**
     * Gives ViewDataBinding a null component and zero observed fields. Long runs of same-typed
     * parameters, four CardViews and three TextViews, mean a swapped argument still compiles, so
     * the subclass must pass the views in exactly this order.
     */
    public SettingsBindingBase(View _root,
            MaterialButton button_one, MaterialButton button_two,
            CardView card_one, CardView card_two, CardView card_three,
            CardView card_four, ImageView icon_one,
            LinearLayout container_layout, ImageView icon_two,
            TextView title_one, TextView title_two, TextView title_three) {
        super(null, _root, 0);
        this.buttonOne = button_one;
        this.buttonTwo = button_two;
        this.cardOne = card_one;
        this.cardTwo = card_two;
        this.cardThree = card_three;
        this.cardFour = card_four;
        this.iconOne = icon_one;
        this.containerLayout = container_layout;
        this.iconTwo = icon_two;
        this.titleOne = title_one;
        this.titleTwo = title_two;
        this.titleThree = title_three;
    }
}
