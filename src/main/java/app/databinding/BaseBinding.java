package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding
  extends ViewDataBinding {

  /**
   * Passes all three arguments to ViewDataBinding unchanged.
   */
  public BaseBinding(java.lang.Object bindingComponent, android.view.View root, int localeFieldCount
  ) {
    super(bindingComponent, root, localeFieldCount);
  }
}
