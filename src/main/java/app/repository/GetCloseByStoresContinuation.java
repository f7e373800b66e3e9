/*
 * Keeps resume state for StoreRepository.getCloseByStores. invokeSuspend stores the resumed value
 * and re-enters getCloseByStores with two null arguments and this object.
 */
package app.repository;

public final class GetCloseByStoresContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final StoreRepository owner;
    public Object result;

    public GetCloseByStoresContinuation(StoreRepository storeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        // Only the continuation carries data; both other arguments are null.
        return this.owner.getCloseByStores(null, null, this);
    }
}
