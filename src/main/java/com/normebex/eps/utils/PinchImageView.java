package com.normebex.eps.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ticket photo's image view (fragment_ticket_photo_utils, ImagePreviewBase.pinchImage).
 */
public class PinchImageView extends ImageView {
    public PinchImageView(Context context) {
        super(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
