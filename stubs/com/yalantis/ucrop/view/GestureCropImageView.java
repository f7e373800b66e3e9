// Stand-in for uCrop's GestureCropImageView (com.yalantis:ucrop), as the merged crop branch of
// app.region.PinchGestureListener (mode 1) names it: its zoom runnable field D and its translate d.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;

import androidx.appcompat.widget.AppCompatImageView;

public class GestureCropImageView extends AppCompatImageView {
    public Runnable D;
    private final Matrix matrix = new Matrix();
    private float maxScale = 10f;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getDoubleTapTargetScale() {
        return getCurrentScale() * 5f;
    }

    /** Scales by deltaScale about (x, y). */
    public void zoomBy(float deltaScale, float x, float y) {
        matrix.postScale(deltaScale, deltaScale, x, y);
        setImageMatrix(matrix);
    }

    public void d(float x, float y) {
        matrix.postTranslate(x, y);
        setImageMatrix(matrix);
    }
}
