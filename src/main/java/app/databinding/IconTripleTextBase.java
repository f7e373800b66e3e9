/*
 * Abstract binding base holding one image and three text views as public final fields, assigned
 * once from constructor arguments in the order image, then first, second and third text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTripleTextBase extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;

    public IconTripleTextBase(View root, ImageView imageView, TextView textFirst, TextView textSecond, TextView textThird
    ) {
        // No DataBindingComponent and no observable local fields.
        super(null, root, 0);
        this.imageView = imageView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }
}
