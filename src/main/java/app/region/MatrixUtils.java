/*
 * Static helpers backed by two shared pools, one of Matrix and one of RectF objects. Callers take
 * matrices with obtainMatrix or copyMatrix and hand them back with recycleMatrix, which keeps at
 * most 16 spares.
 */
package app.region;

import android.graphics.Matrix;

import java.util.LinkedList;

public abstract class MatrixUtils {
    public static final MatrixRectPool matrixPool = new MatrixRectPool(0);
    public static final MatrixRectPool rectPool = new MatrixRectPool(1);

    /**
     * Reads the values at indices 0 and 4, the x and y scale entries of the 3x3 matrix. A null
     * matrix yields {0, 0}.
     */
    public static float[] getScaleXY(Matrix matrix) {
        float scaleY;
        float scaleX;
        if (matrix != null) {
            float[] values = new float[9];
            matrix.getValues(values);
            scaleX = values[0];
            scaleY = values[4];
        } else {
            scaleY = 0.0f;
            scaleX = 0.0f;
        }
        return new float[]{scaleX, scaleY};
    }

    public static void recycleMatrix(Matrix matrix) {
        MatrixRectPool matrixRectPool = matrixPool;
        if (matrix != null) {
            // The pool holds at most 16 spare matrices
            LinkedList queue = (LinkedList) matrixRectPool.queue;
            if (queue.size() < 16) {
                queue.offer(matrix);
            }
        }
    }

    public static Matrix obtainMatrix() {
        return (Matrix) matrixPool.pop();
    }

    public static Matrix copyMatrix(Matrix matrix) {
        Matrix pop = (Matrix) matrixPool.pop();
        // With a null source, the popped matrix is returned as the pool left it.
        if (matrix != null) {
            pop.set(matrix);
        }
        return pop;
    }
}
