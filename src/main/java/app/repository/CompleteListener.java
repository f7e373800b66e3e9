/*
 * Turns the completion of a Play services Task into a result offered to a coroutine ProducerScope:
 * SuccessResult(Boolean.TRUE) on success, or ErrorResult carrying the exception message. The mode
 * picks between two behaviours. Modes 0 to 2 offer exactly one result per completion. Mode 3 and
 * any other value test success and the exception separately.
 */
package app.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlinx.coroutines.channels.ProducerScope;

public final class CompleteListener<TResult> implements OnCompleteListener<TResult> {
    /**
     * Only 0 to 3 are named cases; any other value, negative ones included, takes the default
     * branch.
     */
    public final int mode;
    public final ProducerScope<Object> callback;

    public CompleteListener(ProducerScope<Object> callback, int i) {
        this.mode = i;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<TResult> task) {
        switch (this.mode) {
            // A failed task with no exception still offers ErrorResult(null) here, because the
            // null check only guards getMessage.
            case 0: {
                ProducerScope<Object> callback = this.callback;
                if (task.isSuccessful()) {
                    callback.offer(new app.result.SuccessResult(Boolean.TRUE));
                } else {
                    // Cases 0, 1 and 2 run the same steps.
                    Exception exception = task.getException();
                    callback.offer(new app.result.ErrorResult(exception != null ? exception.getMessage() : null));
                }
                return;
            }
            case 1: {
                ProducerScope<Object> callback2 = this.callback;
                if (task.isSuccessful()) {
                    callback2.offer(new app.result.SuccessResult(Boolean.TRUE));
                } else {
                    Exception exception2 = task.getException();
                    callback2.offer(new app.result.ErrorResult(exception2 != null ? exception2.getMessage() : null));
                }
                return;
            }
            case 2: {
                ProducerScope<Object> callback3 = this.callback;
                if (task.isSuccessful()) {
                    callback3.offer(new app.result.SuccessResult(Boolean.TRUE));
                } else {
                    Exception exception3 = task.getException();
                    callback3.offer(new app.result.ErrorResult(exception3 != null ? exception3.getMessage() : null));
                }
                return;
            }
            // The success offer does not return, so the exception check below still runs after it.
            case 3: {
                ProducerScope<Object> callback4 = this.callback;
                if (task.isSuccessful()) {
                    callback4.offer(new app.result.SuccessResult(Boolean.TRUE));
                }
                // A failed task whose getException is null offers nothing in this branch, so a
                // collector sees no result for that completion.
                if (task.getException() != null) {
                    Exception exception4 = task.getException();
                    callback4.offer(new app.result.ErrorResult(exception4 != null ? exception4.getMessage() : null));
                    return;
                }
                return;
            }
            // Same steps as case 3.
            default: {
                ProducerScope<Object> callback5 = this.callback;
                if (task.isSuccessful()) {
                    callback5.offer(new app.result.SuccessResult(Boolean.TRUE));
                }
                if (task.getException() != null) {
                    Exception exception5 = task.getException();
                    callback5.offer(new app.result.ErrorResult(exception5 != null ? exception5.getMessage() : null));
                    return;
                }
                return;
            }
        }
    }
}
