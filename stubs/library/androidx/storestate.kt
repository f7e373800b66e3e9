// Stand-in for androidx.datastore-core's cache states (State, Data, Final, ReadException, UnInitialized) under the
// storestate names MultiRoleDelegate uses (datastore is not on the class path).
package storestate

abstract class StoreState(@JvmField val version: Int)

class DataState(val value: Any?, version: Int) : StoreState(version)

class FinalState(val finalException: Throwable) : StoreState(Int.MAX_VALUE)

class ReadFailedState(val readException: Throwable, version: Int) : StoreState(version)

class UninitializedState private constructor() : StoreState(-1) {
    companion object {
        @JvmField val instance = UninitializedState()
    }
}
