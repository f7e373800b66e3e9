/*
 * Abstract binding base keeping a plain ImageView and a PinchImageView as public final fields,
 * each set once from the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.normebex.eps.utils.PinchImageView;

public abstract class ImagePreviewBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT = 0;
    public final PinchImageView pinchImage;
    public final ImageView imageView;

    /**
     * The ImageView comes first and the pinch view second, the reverse of the field declarations.
     */
    public ImagePreviewBase(View root, ImageView imageView, PinchImageView pinchImage
    ) {
        super(null, root, 0);
        this.imageView = imageView;
        this.pinchImage = pinchImage;
    }
}
