/*
 * Routes GestureDetector callbacks to one of two image views, chosen by mode. For a PinchImageView
 * (mode 0), it builds double-tap zoom and fling animations from the view's inner and outer
 * matrices. It borrows scratch matrices and rects from the MatrixUtils pools and returns them
 * afterwards, and it forwards single taps and long presses to the view's own listeners. For a
 * GestureCropImageView (mode 1), it posts a ZoomRunnable on double tap and forwards scrolls. Other
 * gestures fall back to the default listener.
 */
package app.region;

import android.animation.Animator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.normebex.eps.utils.PinchImageView;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.LinkedList;

import crop.ZoomRunnable;

/**
 * Gesture listener shared by two views: mode 0 drives a PinchImageView,
 * mode 1 a GestureCropImageView.
 */
public final class PinchGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int mode;
    public final AppCompatImageView view;

    public PinchGestureListener(AppCompatImageView appCompatImageView, int mode) {
        this.mode = mode;
        this.view = appCompatImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                PinchImageView pinchImageView = (PinchImageView) this.view;
                // Double-tap zoom only acts when pinchMode is 1 and no scale animation is running.
                // Otherwise the tap is consumed without any change.
                if (pinchImageView.pinchMode != 1) {
                    return true;
                }
                Animator animator = pinchImageView.scaleAnimator;
                if (animator != null && animator.isRunning()) {
                    return true;
                }
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // When the view is not ready, the tap is still consumed but nothing happens.
                if (pinchImageView.isReady()) {
                    Matrix innerMatrix = MatrixUtils.obtainMatrix();
                    pinchImageView.getInnerMatrix(innerMatrix);
                    float innerScale = MatrixUtils.getScaleXY(innerMatrix)[0];
                    // Total scale is the outer scale times the inner scale, matching the
                    // inner-then-outer order used to build totalMatrix below.
                    float totalScale = MatrixUtils.getScaleXY(pinchImageView.outerMatrix)[0] * innerScale;
                    float width = (float) pinchImageView.getWidth();
                    float height = (float) pinchImageView.getHeight();
                    float maxScale = pinchImageView.getMaxScale();
                    // Zoom in to 4x, or back to the base scale once already at 4x or beyond
                    float targetScale = 4.0f;
                    if (!(totalScale < 4.0f)) {
                        targetScale = innerScale;
                    }
                    // The target is capped at getMaxScale and then raised to at least innerScale.
                    // Example: innerScale 0.5 and outer scale 2 give a total of 1, which is below
                    // 4, so the target is 4. With a max of 3 the target becomes 3, and scaleFactor
                    // is 3 / 1 = 3.
                    if (!(targetScale > maxScale)) {
                        maxScale = targetScale;
                    }
                    if (maxScale < innerScale) {
                        maxScale = innerScale;
                    }
                    Matrix outerMatrix = pinchImageView.outerMatrix;
                    Matrix targetMatrix = MatrixUtils.copyMatrix(pinchImageView.outerMatrix);
                    float scaleFactor = maxScale / totalScale;
                    targetMatrix.postScale(scaleFactor, scaleFactor, x, y);
                    float centerX = width / 2.0f;
                    float centerY = height / 2.0f;
                    // After scaling around the tap point, that point is shifted to the view
                    // centre, so the zoomed spot lands in the middle.
                    targetMatrix.postTranslate(centerX - x, centerY - y);
                    Matrix totalMatrix = MatrixUtils.copyMatrix(innerMatrix);
                    // The mapped rect shows where the drawable would sit at the end of the
                    // animation.
                    totalMatrix.postConcat(targetMatrix);
                    RectF bounds = (RectF) MatrixUtils.rectPool.pop();
                    bounds.set(0.0f, 0.0f, (float) pinchImageView.getDrawable().getIntrinsicWidth(), (float) pinchImageView.getDrawable().getIntrinsicHeight());
                    totalMatrix.mapRect(bounds);
                    // Centre the image if it is smaller than the view, otherwise close gaps at the edges
                    float deltaX;
                    if (bounds.right - bounds.left < width) {
                        // Example: with width 1000 and a mapped rect from 300 to 1100, the 800 px
                        // image is narrower than the view, so deltaX = 500 - 700 = -200 centres
                        // it. A 1500 px wide image with left at 100 would instead get deltaX =
                        // -100, closing the left gap.
                        deltaX = centerX - ((bounds.right + bounds.left) / 2.0f);
                    } else {
                        float left = bounds.left;
                        if (left > 0.0f) {
                            deltaX = -left;
                        } else {
                            deltaX = bounds.right < width ? width - bounds.right : 0.0f;
                        }
                    }
                    float deltaY;
                    if (bounds.bottom - bounds.top < height) {
                        deltaY = centerY - ((bounds.bottom + bounds.top) / 2.0f);
                    } else {
                        float top = bounds.top;
                        if (top > 0.0f) {
                            deltaY = -top;
                        } else if (bounds.bottom < height) {
                            deltaY = height - bounds.bottom;
                        } else {
                            deltaY = 0.0f;
                        }
                    }
                    targetMatrix.postTranslate(deltaX, deltaY);
                    // Any running animation is cancelled before the new one goes into
                    // scaleAnimator, the field the running check above tests.
                    pinchImageView.cancelAnimators();
                    Animator scaleAnimator = new MatrixAnimator(pinchImageView, outerMatrix, targetMatrix);
                    pinchImageView.scaleAnimator = scaleAnimator;
                    scaleAnimator.start();
                    // Cleanup can follow start because MatrixAnimator copied both matrices in its
                    // constructor. The rect goes back to the rect pool's queue under the same 16
                    // limit that recycleMatrix uses.
                    LinkedList rectQueue = (LinkedList) MatrixUtils.rectPool.queue;
                    if (rectQueue.size() < 16) {
                        rectQueue.offer(bounds);
                    }
                    MatrixUtils.recycleMatrix(totalMatrix);
                    MatrixUtils.recycleMatrix(targetMatrix);
                    MatrixUtils.recycleMatrix(innerMatrix);
                }
                return true;
            default:
                GestureCropImageView gestureCropImageView = (GestureCropImageView) this.view;
                float doubleTapTargetScale = gestureCropImageView.getDoubleTapTargetScale();
                float focusX = motionEvent.getX();
                float focusY = motionEvent.getY();
                // Mode 1 caps the double-tap target at the view's max scale and gives ZoomRunnable
                // the current scale plus the change still needed. Example: current scale 1, target
                // 3 and max 2.5 give a change of 1.5.
                if (doubleTapTargetScale > gestureCropImageView.getMaxScale()) {
                    doubleTapTargetScale = gestureCropImageView.getMaxScale();
                }
                float currentScale = gestureCropImageView.getCurrentScale();
                ZoomRunnable zoomRunnable = new ZoomRunnable(gestureCropImageView, currentScale, doubleTapTargetScale - currentScale, focusX, focusY);
                gestureCropImageView.D = zoomRunnable;
                gestureCropImageView.post(zoomRunnable);
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        switch (this.mode) {
            case 0:
                PinchImageView pinchImageView = (PinchImageView) this.view;
                // Flings only act when pinchMode is 0, the opposite of double tap. They also need
                // no running scale animation and a ready view, and every skipped case still
                // consumes the event.
                if (pinchImageView.pinchMode != 0) {
                    return true;
                }
                Animator animator = pinchImageView.scaleAnimator;
                if (animator != null && animator.isRunning()) {
                    return true;
                }
                if (!pinchImageView.isReady()) {
                    return true;
                }
                pinchImageView.cancelAnimators();
                // GestureDetector velocities are in pixels per second, and dividing by 60 gives
                // the step FlingAnimator moves on each update. Example: 3000 px/s becomes a first
                // step of 50 px.
                Animator flingAnimator = new FlingAnimator(pinchImageView, velocityX / 60.0f, velocityY / 60.0f);
                pinchImageView.flingAnimator = flingAnimator;
                flingAnimator.start();
                return true;
            default:
                return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                PinchImageView pinchImageView = (PinchImageView) this.view;
                View.OnLongClickListener onLongClickListener = pinchImageView.longClickListener;
                if (onLongClickListener != null) {
                    // Only the view's own longClickListener is called; with none set, the long
                    // press does nothing.
                    onLongClickListener.onLongClick(pinchImageView);
                    return;
                }
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        switch (this.mode) {
            case 1:
                ((GestureCropImageView) this.view).d(-distanceX, -distanceY);
                return true;
            default:
                return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                PinchImageView pinchImageView = (PinchImageView) this.view;
                View.OnClickListener onClickListener = pinchImageView.clickListener;
                if (onClickListener != null) {
                    // In mode 0 the single tap is consumed whether or not a clickListener is set.
                    onClickListener.onClick(pinchImageView);
                }
                return true;
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }
}
