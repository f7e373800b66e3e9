/*
 * Abstract data-binding base that stores twenty views of one layout as public final fields: five
 * cards, a check box, a CoordinatorLayout, two images, a NestedScrollView, a shaped image and
 * eight text views. The constructor takes them in one fixed order and assigns each parameter to
 * the field of the same name. The field declarations are sorted differently, so callers must match
 * the parameter order, not the field order. It registers no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardScrollBindingBase extends ViewDataBinding {

    /**
     * 0 matches the local field count passed to ViewDataBinding in the constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    public final MaterialCardView cardFifth;
    public final MaterialCardView cardFirst;
    public final MaterialCardView cardFourth;
    public final MaterialCardView cardSecond;
    public final MaterialCardView cardThird;
    public final MaterialCheckBox checkBox;
    public final CoordinatorLayout rootLayout;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final NestedScrollView scrollView;
    public final ShapeableImageView shapedImage;
    public final TextView textEighth;
    public final TextView textFifth;
    public final TextView textFirst;
    public final TextView textFourth;
    public final TextView textSecond;
    public final TextView textSeventh;
    public final TextView textSixth;
    public final TextView textThird;


    /**
     * Views are taken by position, and many parameters share a type, so the compiler cannot catch
     * swapped arguments. For example, cardFirst and cardFifth given the other way round would
     * simply bind each card to the other's field. A null argument is stored as given.
     */
    public CardScrollBindingBase(View root,
                                 MaterialCardView cardFirst,
                                 MaterialCardView cardSecond,
                                 MaterialCardView cardThird,
                                 MaterialCardView cardFourth,
                                 MaterialCardView cardFifth,
                                 MaterialCheckBox checkBox,
                                 CoordinatorLayout rootLayout,
                                 ImageView imageFirst,
                                 ImageView imageSecond,
                                 NestedScrollView scrollView,
                                 ShapeableImageView shapedImage,
                                 TextView textFirst,
                                 TextView textSecond,
                                 TextView textThird,
                                 TextView textFourth,
                                 TextView textFifth,
                                 TextView textSixth,
                                 TextView textSeventh,
                                 TextView textEighth
    ) {
        // No DataBindingComponent and zero observable fields to track.
        super(null, root, 0);
        // Assignment order differs from parameter order with no effect; each field is set once
        // from its like-named parameter.
        this.cardFifth = cardFifth;
        this.cardFirst = cardFirst;
        this.cardFourth = cardFourth;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.scrollView = scrollView;
        this.shapedImage = shapedImage;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
    }
}
