/*
 * Drives a fling on a PinchImageView. Each frame moves the view by the stored velocity and then
 * decays it, until the animator cancels itself. The very long duration only keeps frames coming
 * until that cancel.
 */
package app.region;

import android.animation.ValueAnimator;

import com.normebex.eps.utils.PinchImageView;

public final class FlingAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final float[] values;
    public final PinchImageView view;

    public FlingAnimator(PinchImageView pinchImageView, float velocityX, float velocityY) {
        this.view = pinchImageView;
        setFloatValues(new float[]{0.0f, 1.0f});
        setDuration(1000000);
        addUpdateListener(this);
        this.values = new float[]{velocityX, velocityY};
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float[] values = this.values;
        boolean moved = this.view.translateBy(values[0], values[1]);
        // Decay the velocity on every frame
        values[0] = values[0] * 0.9f;
        values[1] = values[1] * 0.9f;
        // Keep flinging while the view still moves and the velocity is at least 1
        if (moved && !(((float) Math.sqrt((double) (values[1] * values[1] + values[0] * values[0]))) < 1.0f)) {
            return;
        }
        valueAnimator.cancel();
    }
}
