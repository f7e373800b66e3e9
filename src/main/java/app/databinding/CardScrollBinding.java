/*
 * Concrete binding for a scrolling screen of cards. Its constructor receives all twenty views
 * ready-made and forwards them unchanged to CardScrollBindingBase in the same order. Construction
 * requests no binding pass. invalidateAll() sets dirtyFlags to 1 and asks for a rebind,
 * executeBindings() clears it again, and hasPendingBindings() reports whether it is non-zero.
 * setVariable() and onFieldChange() leave the flag alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardScrollBinding extends CardScrollBindingBase{

    /**
     * Assigns slots 1 to 30, one id per slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This field has no initializer, so it starts at 0 and hasPendingBindings() returns false until something sets
     * a flag. The other bindings here start at -1 and then 1.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131361906, 1);
        sViewsWithIds.put(2131362452, 2);
        sViewsWithIds.put(2131362556, 3);
        sViewsWithIds.put(2131362220, 4);
        sViewsWithIds.put(2131362361, 5);
        sViewsWithIds.put(2131362179, 6);
        sViewsWithIds.put(2131362629, 7);
        sViewsWithIds.put(2131362243, 8);
        sViewsWithIds.put(2131362278, 9);
        sViewsWithIds.put(2131362626, 10);
        sViewsWithIds.put(2131362625, 11);
        sViewsWithIds.put(2131362630, 12);
        sViewsWithIds.put(2131362631, 13);
        sViewsWithIds.put(2131362277, 14);
        sViewsWithIds.put(2131362635, 15);
        sViewsWithIds.put(2131362634, 16);
        sViewsWithIds.put(2131361962, 17);
        sViewsWithIds.put(2131362231, 18);
        sViewsWithIds.put(2131362633, 19);
        sViewsWithIds.put(2131362632, 20);
        sViewsWithIds.put(2131361963, 21);
        sViewsWithIds.put(2131362232, 22);
        sViewsWithIds.put(2131362628, 23);
        sViewsWithIds.put(2131362627, 24);
        sViewsWithIds.put(2131361964, 25);
        sViewsWithIds.put(2131362230, 26);
        sViewsWithIds.put(2131361953, 27);
        sViewsWithIds.put(2131361990, 28);
        sViewsWithIds.put(2131361978, 29);
        sViewsWithIds.put(2131361991, 30);
    }

    /**
     * Touches no views; it only resets dirtyFlags, taking the same lock as hasPendingBindings()
     * and invalidateAll().
     */
    @Override
    public final void executeBindings() {
        // Clears every flag, so hasPendingBindings() returns false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Any non-zero value counts as pending; the read happens under the lock, so a flag set by
     * invalidateAll() on another thread is visible here.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Arguments reach the base in exactly the order received, so callers must follow
     * CardScrollBindingBase's parameter order. Two views of the same type given in swapped
     * positions end up in each other's fields without any error. No rebind is requested here.
     */
    public CardScrollBinding(View root,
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
        super(root, cardFirst, cardSecond, cardThird, cardFourth, cardFifth, checkBox, rootLayout, imageFirst, imageSecond, scrollView,
                shapedImage, textFirst, textSecond, textThird, textFourth, textFifth, textSixth, textSeventh, textEighth);
    }

    /**
     * The only method here that marks the binding dirty: it writes 1 under the lock and then
     * requests a rebind, whose executeBindings() sets the flag back to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to an observable field does not mark the binding dirty.
        return false;
    }
}
