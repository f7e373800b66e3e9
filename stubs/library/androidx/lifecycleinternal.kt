// Stand-in for androidx.lifecycle internals two merged lazies reach (Kotlin-internal in lifecycle, so not
// reachable): the SavedStateHandlesVM of a ViewModelStoreOwner, and a holder whose reference a lazy clears
// (unidentified).
package lifecycleinternal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SavedStateHandlesVM : ViewModel() {
    val handles: MutableMap<String, SavedStateHandle> = LinkedHashMap()
}

object SavedStateHandles {
    @JvmStatic
    fun savedStateHandlesVM(owner: ViewModelStoreOwner): SavedStateHandlesVM =
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SavedStateHandlesVM() as T
        }).get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java)
}

class ReferenceHolder {
    @JvmField var reference: Any? = null
}
