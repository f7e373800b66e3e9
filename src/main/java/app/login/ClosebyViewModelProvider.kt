package app.login

import app.region.LocationDialogs
import com.normebex.eps.presentation.ui.fragment.ClosebyFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Lazy initializers for [ClosebyFragment], chosen by [kind]:
 * - 0: resolves [LocationDialogs] from the fragment's scope
 * - any other: builds a view-model owner from the fragment itself
 */
class ClosebyViewModelProvider(
    val fragment: ClosebyFragment,
    val kind: Int,
) : () -> Any {
    /**
     * The result is typed Any, so callers must cast it to the type that matches the kind they
     * passed.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.get<LocationDialogs>()
        else -> ViewModelOwner(fragment, fragment)
    }
}
