/*
 * Holds the sixteen views of the store list layout as final public fields, so callers reach them
 * without lookups. A concrete subclass passes the root view and each child view to the
 * constructor, which stores each one once. No binding variables or observed fields are declared,
 * so the set of views is fixed at construction.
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

import com.google.android.material.card.MaterialCardView;

/**
 * Views of the store list screen (fragment_store_list), in the order SearchToolbarBinding passes
 * them.
 */
public abstract class FragmentStoreListBinding extends ViewDataBinding {
    public final CardView cardView;
    public final CardView foodButton;
    public final MaterialCardView resultsView;
    public final ImageView livingButton;
    public final ImageView iconView;
    public final ImageView otherButton;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView keywordView;
    public final TextView areaView;
    public final TextView categoryView;
    public final TextView resultsFooter;
    public final TextView headerText;
    public final View tabBar;
    public final View footer;

    /**
     * Arguments match by position only. Several share a type (five TextViews, three ImageViews,
     * two CardViews, two Views), so swapping two of the same type still compiles but wires the
     * wrong view to a field.
     */
    public FragmentStoreListBinding(View root, CardView cardView, CardView foodButton,
            MaterialCardView resultsView, ImageView livingButton, ImageView iconView,
            ImageView otherButton, RecyclerView recyclerView, SearchView searchView,
            SwipeRefreshLayout swipeRefresh, TextView keywordView, TextView areaView,
            TextView categoryView, TextView resultsFooter, TextView headerText, View tabBar, View footer) {
        // There is no binding component and there are zero local fields, so the base class watches
        // no observable for this binding.
        super(null, root, 0);
        this.cardView = cardView;
        this.foodButton = foodButton;
        this.resultsView = resultsView;
        this.livingButton = livingButton;
        this.iconView = iconView;
        this.otherButton = otherButton;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.swipeRefresh = swipeRefresh;
        this.keywordView = keywordView;
        this.areaView = areaView;
        this.categoryView = categoryView;
        this.resultsFooter = resultsFooter;
        this.headerText = headerText;
        this.tabBar = tabBar;
        this.footer = footer;
    }
}
