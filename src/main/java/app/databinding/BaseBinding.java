/*
 * Abstract ViewDataBinding base that forwards its constructor arguments unchanged and makes the
 * view-mapping helper public.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding
  extends ViewDataBinding {

  public BaseBinding(java.lang.Object bindingComponent, android.view.View root, int localeFieldCount
  ) {
    super(bindingComponent, root, localeFieldCount);
  }

  /**
   * ViewDataBinding.mapBindings for the mapper, which builds some bindings itself.
   */
  public static Object[] mapBindings(android.view.View root, int numBindings, android.util.SparseIntArray viewsWithIds) {
    // With a null binding component and null includes, only tagged views and the ids listed in
    // viewsWithIds fill the returned array.
    return mapBindings(null, root, numBindings, null, viewsWithIds);
  }
}
