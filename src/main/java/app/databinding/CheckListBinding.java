/*
 * Abstract data-binding holder for a screen with 23 checkboxes, a primary and a secondary button,
 * an icon, and title and subtitle text views. Subclasses pass each view once to the constructor,
 * which stores it in a final public field that callers read directly. ViewDataBinding gets no
 * binding component and zero observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckListBinding extends ViewDataBinding {
    public static final int INIT_MARKER;
    /**
     * Fields are declared in text order (1, 10, 11 … 19, 2, 20 …), not numeric order, while the
     * constructor takes and assigns them by number.
     */
    public final MaterialCheckBox checkBox1;
    public final MaterialCheckBox checkBox10;
    public final MaterialCheckBox checkBox11;
    public final MaterialCheckBox checkBox12;
    public final MaterialCheckBox checkBox13;
    public final MaterialCheckBox checkBox14;
    public final MaterialCheckBox checkBox15;
    public final MaterialCheckBox checkBox16;
    public final MaterialCheckBox checkBox17;
    public final MaterialCheckBox checkBox18;
    public final MaterialCheckBox checkBox19;
    public final MaterialCheckBox checkBox2;
    public final MaterialCheckBox checkBox20;
    public final MaterialCheckBox checkBox21;
    public final MaterialCheckBox checkBox22;
    public final MaterialCheckBox checkBox23;
    public final MaterialCheckBox checkBox3;
    public final MaterialCheckBox checkBox4;
    public final MaterialCheckBox checkBox5;
    public final MaterialCheckBox checkBox6;
    public final MaterialCheckBox checkBox7;
    public final MaterialCheckBox checkBox8;
    public final MaterialCheckBox checkBox9;
    public final ImageView iconView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        INIT_MARKER = 0;
    }

    /**
     * Arguments are positional: the two buttons first, then checkBox1 to checkBox23 in numeric
     * order, then iconView, titleView and subtitleView. All 23 checkboxes share one type, so a
     * swapped argument still compiles and binds the wrong view. Callers must keep this exact
     * order, which also differs from the field declarations in putting titleView before
     * subtitleView.
     */
    public CheckListBinding(View root, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialCheckBox checkBox1, MaterialCheckBox checkBox2, MaterialCheckBox checkBox3, MaterialCheckBox checkBox4, MaterialCheckBox checkBox5, MaterialCheckBox checkBox6, MaterialCheckBox checkBox7, MaterialCheckBox checkBox8, MaterialCheckBox checkBox9, MaterialCheckBox checkBox10, MaterialCheckBox checkBox11, MaterialCheckBox checkBox12, MaterialCheckBox checkBox13, MaterialCheckBox checkBox14, MaterialCheckBox checkBox15, MaterialCheckBox checkBox16, MaterialCheckBox checkBox17, MaterialCheckBox checkBox18, MaterialCheckBox checkBox19, MaterialCheckBox checkBox20, MaterialCheckBox checkBox21, MaterialCheckBox checkBox22, MaterialCheckBox checkBox23, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(null, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.checkBox8 = checkBox8;
        this.checkBox9 = checkBox9;
        this.checkBox10 = checkBox10;
        this.checkBox11 = checkBox11;
        this.checkBox12 = checkBox12;
        this.checkBox13 = checkBox13;
        this.checkBox14 = checkBox14;
        this.checkBox15 = checkBox15;
        this.checkBox16 = checkBox16;
        this.checkBox17 = checkBox17;
        this.checkBox18 = checkBox18;
        this.checkBox19 = checkBox19;
        this.checkBox20 = checkBox20;
        this.checkBox21 = checkBox21;
        this.checkBox22 = checkBox22;
        this.checkBox23 = checkBox23;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
