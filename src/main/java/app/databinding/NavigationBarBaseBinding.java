/*
 * Abstract binding for a navigation shell holding a ConstraintLayout, a bottom navigation view,
 * two icons and a LinearLayout. Its first constructor parameter, view, is the binding root passed
 * to ViewDataBinding, while the parameter named root is stored as the separate mRoot field.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class NavigationBarBaseBinding
  extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public final com.google.android.material.bottomnavigation.BottomNavigationView mNavigation;

    public final ImageView mIconLeft;

    public final ImageView mIconRight;

    public final android.widget.LinearLayout mContainer;

  public NavigationBarBaseBinding(
            android.view.View view,
    androidx.constraintlayout.widget.ConstraintLayout root,
            com.google.android.material.bottomnavigation.BottomNavigationView navigation,
            ImageView iconLeft,
    ImageView iconRight,
            android.widget.LinearLayout container
  ) {
        // Zero local fields means changes in observable objects never reach this binding.
        super(null, view, 0);
        this.mRoot = root;
        this.mNavigation = navigation;
        this.mIconLeft = iconLeft;
        this.mIconRight = iconRight;
        this.mContainer = container;
    }

}
