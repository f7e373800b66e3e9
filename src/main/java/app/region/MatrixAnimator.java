/*
 * Animates a PinchImageView's outer matrix from one Matrix to another over 200 ms. Each frame
 * blends the nine matrix values by the animated fraction, writes them into outerMatrix and redraws
 * the view.
 */
package app.region;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.normebex.eps.utils.PinchImageView;

public final class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final float[] currentValues;
    public final float[] endValues;
    public final PinchImageView view;
    public final float[] startValues;

    public MatrixAnimator(PinchImageView pinchImageView, Matrix startMatrix, Matrix endMatrix) {
        this.view = pinchImageView;
        setFloatValues(new float[]{0.0f, 1.0f});
        setDuration(200);
        addUpdateListener(this);
        float[] start = new float[9];
        this.startValues = start;
        this.endValues = new float[9];
        this.currentValues = new float[9];
        // Values are copied here, so frames that write outerMatrix don't move the start point even
        // when outerMatrix itself was passed as startMatrix. Copying also lets callers recycle
        // both source matrices once the constructor returns.
        startMatrix.getValues(start);
        endMatrix.getValues(this.endValues);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        // Interpolate each matrix value between start and end
        for (int i = 0; i < 9; i++) {
            float[] startValues = this.startValues;
            float start = startValues[i];
            // Example: a scale value going from 1 to 4 is 1 + 3 × 0.5 = 2.5 when the fraction is
            // 0.5.
            this.currentValues[i] = start + ((this.endValues[i] - start) * floatValue);
        }
        PinchImageView pinchImageView = this.view;
        pinchImageView.outerMatrix.setValues(this.currentValues);
        pinchImageView.invalidate();
    }
}
