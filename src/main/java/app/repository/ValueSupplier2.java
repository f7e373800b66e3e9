package app.repository;

import store.paging.StorePagingSource;

public final class ValueSupplier2 implements z5.a_2 {
    public final int mode;

    public ValueSupplier2(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns the shared m5.n_2.a; any other mode builds a new StorePagingSource on
        // each call.
        switch (this.mode) {
            case 0: {
                return m5.n_2.a;
            }
            default: {
                return new StorePagingSource();
            }
        }
    }
}
