/*
 * Keeps resume state for StoreRepository.fetchStoresByNos. invokeSuspend saves the resumed value,
 * marks the label and re-enters fetchStoresByNos with this object as its only argument.
 */
package app.repository;

import java.util.Iterator;
import java.util.List;

public final class FetchStoresByNosContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * collected, iterator, items and repository are left unset by this class.
     */
    public List collected;
    public Iterator iterator;
    public int label;
    public final StoreRepository owner;
    public StoreRepository repository;
    public Object result;
    public List items;

    public FetchStoresByNosContinuation(StoreRepository storeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStoresByNos(this);
    }
}
