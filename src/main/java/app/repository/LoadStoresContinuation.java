/*
 * Keeps resume state for StoreRepository.loadStores. invokeSuspend saves the resumed value and
 * calls loadStores again with this object alone.
 */
package app.repository;

import java.io.Serializable;

public final class LoadStoresContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final StoreRepository owner;
    /**
     * key and repository are left unset here.
     */
    public Serializable key;
    public StoreRepository repository;
    public Object result;
    /**
     * A kotlinx Mutex held across a suspension; this class never locks or unlocks it.
     */
    public kotlinx.coroutines.sync.Mutex source;

    public LoadStoresContinuation(StoreRepository storeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadStores(this);
    }
}
