/*
 * Object pool for scratch graphics objects. Kind 0 creates and clears Matrix instances, and any
 * other kind creates and clears RectF instances.
 */
package app.region;

import android.graphics.Matrix;
import android.graphics.RectF;

import pool.ObjectPool;

/**
 * Pool of Matrix objects for kind 0, of RectF objects otherwise.
 */
public final class MatrixRectPool extends ObjectPool {
    public final int kind;

    public MatrixRectPool(int kind) {
        super(4);
        this.kind = kind;
    }

    @Override
    public final Object createObject() {
        switch (this.kind) {
            case 0:
                return new Matrix();
            default:
                return new RectF();
        }
    }

    @Override
    public final Object resetObject(Object obj) {
        switch (this.kind) {
            case 0:
                ((Matrix) obj).reset();
                return obj;
            default:
                ((RectF) obj).setEmpty();
                return obj;
        }
    }
}
