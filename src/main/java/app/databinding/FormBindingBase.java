/*
 * Holds ten views of one form layout: three buttons, a check box, two text inputs, an icon, a
 * container and two text views. The concrete subclass finds each view in the tree and passes it to
 * the constructor, which is the only place the final fields are set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBindingBase extends ViewDataBinding {
    public static final int NONE = 0;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final MaterialCheckBox checkBox;

    public final TextInputEditText nameInput;

    public final TextInputEditText emailInput;

    public final ImageView iconView;

    public final LinearLayout container;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Gives ViewDataBinding a null component and zero observed fields. Neighbouring parameters
     * share types, three buttons, two inputs and two text views, so a call that swaps two of them
     * still compiles; the argument order in the subclass must match this list.
     */
    public FormBindingBase(View _root,
            MaterialButton first_button, MaterialButton second_button,
            MaterialButton third_button, MaterialCheckBox check_box,
            TextInputEditText name_input, TextInputEditText email_input,
            ImageView icon_view, LinearLayout container,
            TextView title_view, TextView subtitle_view) {
        super(null, _root, 0);
        this.firstButton = first_button;
        this.secondButton = second_button;
        this.thirdButton = third_button;
        this.checkBox = check_box;
        this.nameInput = name_input;
        this.emailInput = email_input;
        this.iconView = icon_view;
        this.container = container;
        this.titleView = title_view;
        this.subtitleView = subtitle_view;
    }
}
