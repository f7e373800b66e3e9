package app.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Turns a finished Task into SuccessResult(TRUE) or ErrorResult for the callback; mode decides how
 * failure is judged.
 */
public final class CompleteListener implements OnCompleteListener {
    public final int mode;
    public final R6.q_2 callback;

    public CompleteListener(R6.q_2 callback, int i) {
        this.mode = i;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0: {
                // The callback must be an R6.p_2 at run time, or the cast throws
                // ClassCastException.
                R6.q_2 callback = this.callback;
                // Modes 0 to 2 deliver exactly one result: success, or an error carrying the
                // exception message, null when the task has no exception.
                if (task.isSuccessful()) {
                    ((R6.p_2) callback).b(new app.result.SuccessResult(Boolean.TRUE));
                } else {
                    Exception exception = task.getException();
                    ((R6.p_2) callback).b(new app.result.ErrorResult(exception != null ? exception.getMessage() : null));
                }
                return;
            }
            case 1: {
                R6.q_2 callback2 = this.callback;
                if (task.isSuccessful()) {
                    ((R6.p_2) callback2).b(new app.result.SuccessResult(Boolean.TRUE));
                } else {
                    Exception exception2 = task.getException();
                    ((R6.p_2) callback2).b(new app.result.ErrorResult(exception2 != null ? exception2.getMessage() : null));
                }
                return;
            }
            case 2: {
                R6.q_2 callback3 = this.callback;
                if (task.isSuccessful()) {
                    ((R6.p_2) callback3).b(new app.result.SuccessResult(Boolean.TRUE));
                } else {
                    Exception exception3 = task.getException();
                    ((R6.p_2) callback3).b(new app.result.ErrorResult(exception3 != null ? exception3.getMessage() : null));
                }
                return;
            }
            case 3: {
                R6.q_2 callback4 = this.callback;
                // Modes 3 and up test success and the exception separately; a task that fails with
                // no exception, such as a cancelled one, delivers nothing.
                if (task.isSuccessful()) {
                    ((R6.p_2) callback4).b(new app.result.SuccessResult(Boolean.TRUE));
                }
                if (task.getException() != null) {
                    Exception exception4 = task.getException();
                    ((R6.p_2) callback4).b(new app.result.ErrorResult(exception4 != null ? exception4.getMessage() : null));
                    return;
                }
                return;
            }
            // Any mode other than 0 to 3 behaves like mode 3.
            default: {
                R6.q_2 callback5 = this.callback;
                if (task.isSuccessful()) {
                    ((R6.p_2) callback5).b(new app.result.SuccessResult(Boolean.TRUE));
                }
                if (task.getException() != null) {
                    Exception exception5 = task.getException();
                    ((R6.p_2) callback5).b(new app.result.ErrorResult(exception5 != null ? exception5.getMessage() : null));
                    return;
                }
                return;
            }
        }
    }
}
