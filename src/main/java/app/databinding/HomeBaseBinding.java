/*
 * Abstract binding for the home screen that exposes its main views: a banner and its indicator,
 * five cards, an image, two recycler lists and a search view. Each is a final field assigned from
 * the matching constructor argument, so the subclass decides which mapped view fills each one.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class HomeBaseBinding
  extends ViewDataBinding {

    public static final int sNumViews = 0;

    public final com.to.aboomy.pager2banner.Banner mBanner;

    public final androidx.cardview.widget.CardView mCardA;

    public final androidx.cardview.widget.CardView mCardB;

    public final androidx.cardview.widget.CardView mCardC;

    public final androidx.cardview.widget.CardView mCardD;

    public final androidx.cardview.widget.CardView mCardE;

    public final com.to.aboomy.pager2banner.IndicatorView mIndicator;

    public final ImageView mImage;

    public final androidx.recyclerview.widget.RecyclerView mListA;

    public final androidx.recyclerview.widget.RecyclerView mListB;

    public final androidx.appcompat.widget.SearchView mSearch;

  /**
   * Arguments are positional, and all five cards share one type, so swapping two cards at the call
   * site would silently swap which view lands in mCardA through mCardE.
   */
  public HomeBaseBinding(
            android.view.View root,
    com.to.aboomy.pager2banner.Banner banner,
            androidx.cardview.widget.CardView cardA,
            androidx.cardview.widget.CardView cardB,
    androidx.cardview.widget.CardView cardC,
            androidx.cardview.widget.CardView cardD,
            androidx.cardview.widget.CardView cardE,
            com.to.aboomy.pager2banner.IndicatorView indicator,
            ImageView image,
    androidx.recyclerview.widget.RecyclerView listA,
            androidx.recyclerview.widget.RecyclerView listB,
            androidx.appcompat.widget.SearchView search
  ) {
        // Passes a null binding component and zero observed fields to ViewDataBinding.
        super(null, root, 0);
        this.mBanner = banner;
        this.mCardA = cardA;
        this.mCardB = cardB;
        this.mCardC = cardC;
        this.mCardD = cardD;
        this.mCardE = cardE;
        this.mIndicator = indicator;
        this.mImage = image;
        this.mListA = listA;
        this.mListB = listB;
        this.mSearch = search;
    }

}
