/*
 * Keeps resume state for StoreRepository.loadPopularStores. invokeSuspend stores the resumed value
 * and calls loadPopularStores again with this object.
 */
package app.repository;

public final class LoadPopularStoresContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final StoreRepository owner;
    public StoreRepository repository;
    public Object result;
    /**
     * A kotlinx Mutex kept across a suspension; this class only stores it and never locks or
     * unlocks it.
     */
    public kotlinx.coroutines.sync.Mutex source;
    /**
     * value and repository are left unset here.
     */
    public Object value;

    public LoadPopularStoresContinuation(StoreRepository storeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPopularStores(this);
    }
}
