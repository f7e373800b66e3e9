package pool;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Spare objects kept for reuse: pop() takes one from the queue, reset for its next use, or makes a
 * new one when the queue is empty. Callers offer objects back to queue themselves.
 */
public abstract class ObjectPool {
    public final int size;
    public final Queue<Object> queue = new LinkedList<>();

    public ObjectPool(int size) {
        this.size = size;
    }

    public abstract Object createObject();

    public abstract Object resetObject(Object obj);

    public Object pop() {
        Object obj = queue.poll();
        return obj == null ? createObject() : resetObject(obj);
    }
}
