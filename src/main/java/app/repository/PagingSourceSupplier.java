package app.repository;

import store.paging.StorePagingSource;

public final class PagingSourceSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;

    public PagingSourceSupplier(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns the shared kotlin.Unit.INSTANCE; any other mode builds a new StorePagingSource on
        // each call.
        switch (this.mode) {
            case 0: {
                return kotlin.Unit.INSTANCE;
            }
            default: {
                return new StorePagingSource();
            }
        }
    }
}
