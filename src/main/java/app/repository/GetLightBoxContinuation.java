/*
 * Keeps resume state for StoreRepository.getLightBox. invokeSuspend saves the resumed value, sets
 * bit 31 of label and calls getLightBox again with this object.
 */
package app.repository;

public final class GetLightBoxContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final StoreRepository owner;
    public Object result;

    /**
     * super(continuation) keeps the completion ContinuationImpl resumes.
     */
    public GetLightBoxContinuation(StoreRepository storeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.getLightBox(this);
    }
}
