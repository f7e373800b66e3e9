/*
 * Keeps resume state for StoreRepository.updateStoreCount. invokeSuspend records the resumed value
 * and re-enters updateStoreCount with false and this object.
 */
package app.repository;

public final class UpdateStoreCountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * A boolean kept across a suspension; this class neither sets nor reads it.
     */
    public boolean flag;
    public int label;
    public final StoreRepository owner;
    public StoreRepository repository;
    public Object result;

    public UpdateStoreCountContinuation(StoreRepository storeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        // The false argument carries no data here; only this object does.
        return this.owner.updateStoreCount(false, this);
    }
}
