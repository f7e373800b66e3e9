/*
 * Passes a Play services success value to a target object, and the mode chooses how that target is
 * called. The target is cast to the type that matches the mode, so the constructor's target and
 * mode must agree. A mismatch throws ClassCastException when onSuccess runs.
 */
package app.repository;

import androidx.credentials.playservices.HiddenActivity;
import app.callback.SuccessCallback;
import app.di.DefinitionDispatcher;
import app.login.ClosebyEventHandler;
import app.login.LoginObserver;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SuccessListener<TResult> implements OnSuccessListener<TResult> {
    public final int mode;
    public final Object target;

    /**
     * The target is kept as Object, and nothing is checked until onSuccess casts it.
     */
    public SuccessListener(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(TResult result) {
        switch (this.mode) {
            // Modes 0 to 3 each call invoke on a different handler type with the raw result.
            case 0: {
                ((DefinitionDispatcher)this.target).invoke(result);
                return;
            }
            case 1: {
                ((SuccessCallback)this.target).invoke(result);
                return;
            }
            case 2: {
                ((ClosebyEventHandler)this.target).invoke(result);
                return;
            }
            case 3: {
                ((LoginObserver)this.target).invoke(result);
                return;
            }
            case 4: {
                // Modes 4 to 7 read HiddenActivity.c, discard it, then pass the value to the same
                // Function1 call.
                int ignored = HiddenActivity.c;
                ((kotlin.jvm.functions.Function1<Object, ?>)this.target).invoke(result);
                return;
            }
            case 5: {
                int ignored2 = HiddenActivity.c;
                ((kotlin.jvm.functions.Function1<Object, ?>)this.target).invoke(result);
                return;
            }
            case 6: {
                int ignored3 = HiddenActivity.c;
                ((kotlin.jvm.functions.Function1<Object, ?>)this.target).invoke(result);
                return;
            }
            case 7: {
                int ignored4 = HiddenActivity.c;
                ((kotlin.jvm.functions.Function1<Object, ?>)this.target).invoke(result);
                return;
            }
            // Any mode other than 0 to 7, negative values included, completes a
            // TaskCompletionSource with the result.
            default: {
                ((TaskCompletionSource)this.target).setResult(result);
                return;
            }
        }
    }
}
