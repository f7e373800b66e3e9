/*
 * Holds eight views of a search screen: a card, two images, a recycler view, a search view, a
 * refresh layout and two text views. The concrete subclass finds them in the tree and passes them
 * once to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SearchBindingBase extends ViewDataBinding {
    public static final int NONE = 0;

    public final CardView cardView;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final RecyclerView recyclerView;

    public final SearchView searchView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Gives ViewDataBinding a null component and zero observed fields. imageOne and imageTwo, and
     * titleView and subtitleView, share types, so the caller's argument order alone decides which
     * view lands in which field.
     */
    public SearchBindingBase(View _root,
            CardView card_view, ImageView image_one, ImageView image_two,
            RecyclerView recycler_view, SearchView search_view,
            SwipeRefreshLayout refresh_layout, TextView title_view,
            TextView subtitle_view) {
        super(null, _root, 0);
        this.cardView = card_view;
        this.imageOne = image_one;
        this.imageTwo = image_two;
        this.recyclerView = recycler_view;
        this.searchView = search_view;
        this.refreshLayout = refresh_layout;
        this.titleView = title_view;
        this.subtitleView = subtitle_view;
    }
}
