/*
 * Keeps resume state for StoreRepository.loadStoreByNo. invokeSuspend records the resumed value
 * and re-enters loadStoreByNo with null and this object.
 */
package app.repository;

public final class LoadStoreByNoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final StoreRepository owner;
    /**
     * Left unset by this class.
     */
    public StoreRepository repository;
    public Object result;

    public LoadStoreByNoContinuation(StoreRepository storeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadStoreByNo(null, this);
    }
}
