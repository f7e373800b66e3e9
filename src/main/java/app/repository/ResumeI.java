package app.repository;

import java.io.Serializable;

/**
 * Only owner and result are set here; key, repository and source are left for loadStores to use.
 */
public final class ResumeI extends s5.c_2 {
    public int label;
    public final StoreRepository owner;
    public Serializable key;
    public StoreRepository repository;
    public Object result;
    public Y6.a_2 source;

    public ResumeI(StoreRepository storeRepository, s5.c_2 continuation) {
        super(continuation);
        this.owner = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadStores with this object as its only argument.
        return this.owner.loadStores(this);
    }
}
