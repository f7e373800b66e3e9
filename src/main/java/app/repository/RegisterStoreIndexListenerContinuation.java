/*
 * Keeps resume state for StoreRepository.registerStoreIndexListener. invokeSuspend saves the
 * resumed value and re-enters registerStoreIndexListener with this object.
 */
package app.repository;

public final class RegisterStoreIndexListenerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * An Exception held across a suspension; this class only declares it.
     */
    public Exception error;
    public int label;
    public final StoreRepository owner;
    public StoreRepository repository;
    public Object result;
    /**
     * Typed as a kotlinx Mutex; neither it nor repository is set here.
     */
    public kotlinx.coroutines.sync.Mutex deferred;

    public RegisterStoreIndexListenerContinuation(StoreRepository storeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerStoreIndexListener(this);
    }
}
