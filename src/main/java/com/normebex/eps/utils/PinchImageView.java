/*
 * Touches drive two matrices: onTouchEvent turns finger moves into changes of outerMatrix, and
 * onDraw multiplies the fitted inner matrix by outerMatrix and hands the product to the ImageView
 * on each draw. A pinch may leave the image too small, too large or off its edges; lifting the
 * fingers calls settle, which computes a corrected matrix and animates to it with MatrixAnimator.
 * New touches start no gesture while that animation runs. Every event is also passed to the
 * GestureDetector after this handling, and temporary Matrix and RectF objects are borrowed from
 * MatrixUtils pools and returned within the same method.
 */
package com.normebex.eps.utils;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.region.MatrixAnimator;
import app.region.MatrixUtils;
import app.region.PinchGestureListener;

/**
 * Image view for the ticket photo: the drawable is fitted into the view (the inner matrix) and
 * moved and zoomed by outerMatrix. One finger scrolls (pinchMode 1), two fingers pinch (2), a
 * double tap zooms and a fling glides (PinchGestureListener, MatrixAnimator, FlingAnimator).
 * The image never leaves gaps at edges it covers, and is zoomed between its fitted size and
 * getMaxScale().
 */
public class PinchImageView extends AppCompatImageView {
    /**
     * FREE between gestures, SCROLL from the first finger down, SCALE once a second finger lands.
     */
    public static final int PINCH_MODE_FREE = 0;
    public static final int PINCH_MODE_SCROLL = 1;
    public static final int PINCH_MODE_SCALE = 2;
    /**
     * Multiplies the fitted scale in getMaxScale: a fitted scale of 0.5 allows at most 2.0.
     */
    public static final float MAX_ZOOM = 4.0f;

    /**
     * Identity means the drawable is exactly fitted; setImageDrawable resets it to that.
     */
    public final Matrix outerMatrix = new Matrix();
    public int pinchMode = PINCH_MODE_FREE;
    /**
     * Kept so cancelAnimators can stop them; onTouchEvent checks only scaleAnimator to ignore
     * touches while it runs.
     */
    public Animator scaleAnimator;
    public Animator flingAnimator;
    public OnClickListener clickListener;
    public OnLongClickListener longClickListener;

    private final GestureDetector gestureDetector;
    /**
     * Last pointer position in scroll mode; each MOVE translates by the difference from it.
     */
    private final PointF lastMove = new PointF();
    // The pinch centre before outerMatrix, and outer scale per finger distance
    private final PointF scaleCenter = new PointF();
    private float scaleBase;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX makes the view draw with the matrix that onDraw sets through setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new PinchGestureListener(this, 0));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // null while the super constructor sets a drawable from XML
        if (outerMatrix != null) {
            // A new drawable drops any running animation and earlier zoom, so it starts fitted.
            cancelAnimators();
            outerMatrix.reset();
            invalidate();
        }
    }

    public boolean isReady() {
        // False until layout gives the view a size and the drawable a positive intrinsic size; the
        // matrix methods then return identity or an empty bound.
        Drawable d = getDrawable();
        return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0;
    }

    /** The matrix that fits the whole drawable centred in the view. */
    public Matrix getInnerMatrix(Matrix matrix) {
        matrix.reset();
        if (isReady()) {
            Drawable d = getDrawable();
            // CENTER keeps the aspect ratio: a 1000×500 drawable in a 500×800 view scales by 0.5
            // to 500×250 and moves 275 down to centre it.
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    /** At most four times the fitted size. */
    public float getMaxScale() {
        Matrix inner = getInnerMatrix(MatrixUtils.obtainMatrix());
        // The x scale equals the y scale since CENTER scales uniformly; when not ready the
        // identity gives 1 × 4 = 4.
        float scale = MatrixUtils.getScaleXY(inner)[0] * MAX_ZOOM;
        MatrixUtils.recycleMatrix(inner);
        return scale;
    }

    /** Where the drawable lands in the view now. */
    public RectF getImageBound(RectF bound) {
        bound.setEmpty();
        if (isReady()) {
            Matrix m = getInnerMatrix(MatrixUtils.obtainMatrix());
            // postConcat applies outerMatrix after the fit, so outerMatrix works in view
            // coordinates: with the fit above, an outer scale of 2 about the origin turns the
            // 500×250 image at top 275 into 1000×500 at top 550.
            m.postConcat(outerMatrix);
            bound.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            m.mapRect(bound);
            MatrixUtils.recycleMatrix(m);
        }
        return bound;
    }

    public void cancelAnimators() {
        // Nulling both fields lets later checks see that nothing is animating.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        if (flingAnimator != null) {
            flingAnimator.cancel();
            flingAnimator = null;
        }
    }

    /** Moves the image by at most (x, y) without opening a gap at an edge; false when nothing moved. */
    public boolean translateBy(float x, float y) {
        if (!isReady()) {
            return false;
        }
        RectF bound = getImageBound((RectF) MatrixUtils.rectPool.pop());
        // Each axis is clamped on its own, so a blocked axis doesn't stop movement along the
        // other.
        x = limit(x, bound.left, bound.right, getWidth());
        y = limit(y, bound.top, bound.bottom, getHeight());
        MatrixUtils.rectPool.queue.offer(bound);
        // Both axes clamped to zero leaves outerMatrix untouched.
        if (x == 0 && y == 0) {
            return false;
        }
        outerMatrix.postTranslate(x, y);
        invalidate();
        return true;
    }

    private static float limit(float d, float start, float end, float size) {
        // Content no wider than the view can't move. Otherwise the move is cut so the leading edge
        // stays at or before 0 and the trailing edge at or past size: start -100, end 900, size
        // 500 turn d 150 into 100 and d -450 into -400.
        if (end - start <= size) {
            return 0;
        }
        if (start + d > 0) {
            return Math.max(0, -start);
        }
        if (end + d < size) {
            return Math.min(0, size - end);
        }
        return d;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isReady()) {
            // Rebuilt on each draw because the inner fit depends on the current view size.
            Matrix m = getInnerMatrix(MatrixUtils.obtainMatrix());
            m.postConcat(outerMatrix);
            setImageMatrix(m);
            MatrixUtils.recycleMatrix(m);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sampled once before the switch; during a settle animation DOWN, second-finger DOWN and
        // MOVE are ignored, but UP and CANCEL still reset the mode.
        boolean animating = scaleAnimator != null && scaleAnimator.isRunning();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a pinch needs settling, since translateBy never lets a scroll open a gap.
                if (pinchMode == PINCH_MODE_SCALE) {
                    settle();
                }
                pinchMode = PINCH_MODE_FREE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count still includes the finger going up, so 2 means one stays down;
                // the mode becomes FREE, so that finger doesn't scroll until a new DOWN.
                if (pinchMode == PINCH_MODE_SCALE && event.getPointerCount() == 2) {
                    settle();
                    pinchMode = PINCH_MODE_FREE;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (!animating) {
                    cancelAnimators();
                    pinchMode = PINCH_MODE_SCROLL;
                    lastMove.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third is ignored.
                if (!animating && event.getPointerCount() == 2) {
                    cancelAnimators();
                    pinchMode = PINCH_MODE_SCALE;
                    startScale(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (animating) {
                    break;
                }
                if (pinchMode == PINCH_MODE_SCROLL) {
                    translateBy(event.getX() - lastMove.x, event.getY() - lastMove.y);
                    // lastMove follows the finger even when translateBy clamps, so the image
                    // doesn't jump when the finger turns back.
                    lastMove.set(event.getX(), event.getY());
                } else if (pinchMode == PINCH_MODE_SCALE && event.getPointerCount() > 1) {
                    scale(event);
                }
                break;
        }
        // The detector gets every event, including those ignored above.
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private void startScale(MotionEvent e) {
        // Outer scale per pixel of finger distance, with the distance kept at least 1 against
        // division by zero: outer scale 2 at 200 px apart gives 0.01, so spreading to 300 px gives
        // 3.
        scaleBase = MatrixUtils.getScaleXY(outerMatrix)[0] / Math.max(distance(e), 1f);
        float[] mid = {(e.getX(0) + e.getX(1)) / 2, (e.getY(0) + e.getY(1)) / 2};
        Matrix inverse = MatrixUtils.obtainMatrix();
        // The inverse of outerMatrix takes the fingers' midpoint back to fitted-image space, the
        // point scale keeps under the fingers.
        outerMatrix.invert(inverse);
        inverse.mapPoints(mid);
        MatrixUtils.recycleMatrix(inverse);
        scaleCenter.set(mid[0], mid[1]);
    }

    // Keeps the pinch centre under the fingers' midpoint at the new scale
    private void scale(MotionEvent e) {
        float scale = scaleBase * distance(e);
        // setScale replaces outerMatrix instead of composing; the translation then puts
        // scaleCenter at the midpoint: centre (100, 50), scale 3 and midpoint (400, 300) give a
        // shift of (100, 150).
        outerMatrix.setScale(scale, scale);
        outerMatrix.postTranslate((e.getX(0) + e.getX(1)) / 2 - scaleCenter.x * scale,
                (e.getY(0) + e.getY(1)) / 2 - scaleCenter.y * scale);
        invalidate();
    }

    /** After a pinch: back within [fitted size, max scale] and without gaps, animated. */
    private void settle() {
        if (!isReady()) {
            return;
        }
        Matrix inner = getInnerMatrix(MatrixUtils.obtainMatrix());
        float innerScale = MatrixUtils.getScaleXY(inner)[0];
        float outerScale = MatrixUtils.getScaleXY(outerMatrix)[0];
        float total = innerScale * outerScale;
        // total includes the fit: with fitted scale 0.5 and max 2, outer 0.6 gives 0.3, raised to
        // 0.5; outer 5 gives 2.5, lowered to 2.
        float target = Math.max(innerScale, Math.min(total, getMaxScale()));
        Matrix end = MatrixUtils.copyMatrix(outerMatrix);
        // Scaling by target / total about the view centre brings the total to target, for example
        // 0.5 / 0.3 ≈ 1.67.
        end.postScale(target / total, target / total, getWidth() / 2f, getHeight() / 2f);
        Matrix whole = MatrixUtils.copyMatrix(inner);
        whole.postConcat(end);
        RectF bound = (RectF) MatrixUtils.rectPool.pop();
        bound.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        // The bound after the corrected scale decides the shift that centres or pins each axis.
        whole.mapRect(bound);
        end.postTranslate(gap(bound.left, bound.right, getWidth()), gap(bound.top, bound.bottom, getHeight()));
        MatrixUtils.rectPool.queue.offer(bound);
        // Matrix.equals compares values, so no animator starts when the pinch already ended in
        // range.
        if (!end.equals(outerMatrix)) {
            scaleAnimator = new MatrixAnimator(this, outerMatrix, end);
            scaleAnimator.start();
        }
        MatrixUtils.recycleMatrix(whole);
        MatrixUtils.recycleMatrix(end);
        MatrixUtils.recycleMatrix(inner);
    }

    // Centres a side smaller than the view, otherwise closes a gap at either edge
    private static float gap(float start, float end, float size) {
        // With size 500: start 50, end 350 gives 50, centring it; start 20, end 800 gives -20;
        // start -300, end 400 gives 100.
        if (end - start < size) {
            return size / 2 - (end + start) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
