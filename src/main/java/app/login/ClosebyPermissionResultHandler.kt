package app.login

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.ClosebyViewModel
import com.normebex.eps.presentation.ui.fragment.ClosebyFragment

/**
 * Handles the location permission result and the refresh callback of
 * [ClosebyFragment]. Denied permissions show a dialog, otherwise the current
 * location is requested; a refresh stops the spinner and reloads the nearby
 * stores for the last known coordinates.
 */
class ClosebyPermissionResultHandler(
    val fragment: ClosebyFragment,
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // A single denied permission counts as a denial, even if others were granted. An empty
        // result map falls through to requesting location.
        val deniedLocations = result.filterValues { !it }.keys
        if (deniedLocations.isNotEmpty()) {
            fragment.permissionManager.showLocationPermissionDialog(fragment.requireContext())
            // Clears the loading indicator, since no location request follows.
            fragment.notifyMainActivity(isLoading = false)
        } else {
            fragment.requestCurrentLocation()
        }
    }

    /**
     * Without permission a refresh only stops the spinner.
     */
    override fun onRefresh() {
        fragment.binding.mRefresh.isRefreshing = false
        if (fragment.hasLocationPermission()) {
            // cachedTitle and cachedMessage hold the latitude and longitude strings stored when a
            // location was last obtained.
            (fragment.viewModel as ClosebyViewModel).getBranchesCurrentLocationUseCase(
                fragment.cachedTitle,
                fragment.cachedMessage
            )
        }
    }
}
