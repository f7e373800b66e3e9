/*
 * Lists stores near the user's current position and walks the user through location permission and
 * service settings when they are missing. Each resume maps the device into one of four
 * LocationState values and writes a matching hint into the empty-list text. It then asks the fused
 * client for a position, shows a settings dialog, or goes through checkLocationPermission. A
 * position found goes to ClosebyEventHandler, and the view model's two LiveData results go to the
 * same handler and stop the refresh spinner. Loading is shown through the attached activity, which
 * onAttach stores and onDetach clears.
 */
package com.normebex.eps.presentation.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.HomeListAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.normebex.eps.presentation.ui.MainActivity
import app.databinding.RefreshListBaseBinding
import app.handlers.ActivityCallbacks
import location.LocationState
import app.login.NeverCancellationToken
import app.logging.LogUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ActivityUtils
import app.viewmodel.ClosebyViewModel
import app.region.LocationDialogs
import android.widget.TextView
import app.login.ClosebyEventHandler
import app.login.ClosebyPermissionResultHandler
import app.login.ClosebyViewModelProvider
import app.region.SpacingItemDecoration

class ClosebyFragment : Fragment() {

    lateinit var binding: RefreshListBaseBinding
    /**
     * Null when the host is not ActivityCallbacks, or after detach, and setLoading then does
     * nothing. setLoading casts the callback to MainActivity, so any other ActivityCallbacks host
     * throws ClassCastException there.
     */
    private var activityCallback: ActivityCallbacks? = null
    /**
     * Created anew in each onViewCreated.
     */
    lateinit var closebyAdapter: HomeListAdapter
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    var locationRequested = false
    // The system prompt is launched once per view, so a permanent denial, which answers at once
    // and resumes the screen, does not launch it again on every resume.
    var permissionRequested = false
    val viewModel: ClosebyViewModel by viewModel()
    /**
     * Built lazily on first use from ClosebyViewModelProvider(this, 0), cast to a function that
     * returns LocationDialogs.
     */
    val permissionManager: LocationDialogs by lazy(ClosebyViewModelProvider(this, 0) as () -> LocationDialogs)
    var cachedTitle: String = ""
    var cachedMessage: String = ""

    /**
     * Registered in a field initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()) { permissions ->

        val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true

        if (fineLocationGranted) {
            requestCurrentLocation()
        } else {
            setLoading(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshListBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        activityCallback = null
    }

    override fun onResume() {
        super.onResume()

        // For example, location on with permission missing gives PERMISSION_DENIED, and location
        // off with permission given gives SERVICE_DISABLED.
        when {
            // hasLocationPermission needs both fine and coarse location, so fine alone counts as
            // not granted here.
            isLocationServiceEnabled() && hasLocationPermission() -> LocationState.ENABLED
            isLocationServiceEnabled() && !hasLocationPermission() -> LocationState.PERMISSION_DENIED
            !isLocationServiceEnabled() && hasLocationPermission() -> LocationState.SERVICE_DISABLED
            else -> LocationState.PERMISSION_AND_SERVICE_DISABLED
        }.let {
            when (it) {
                LocationState.ENABLED -> {
                    binding.textFirst.text = "距離您附近 ${10.0} 公里的店家，由近到遠向下排序"
                    requestCurrentLocation()
                }
                LocationState.SERVICE_DISABLED -> {
                    binding.textFirst.text = "無法取得定位服務權限，請打開手機定位功能！"
                    LogUtil.debug("locationTest enter service_disabled")
                    // This dialog is shown on every resume for as long as location stays off.
                    permissionManager.showLocationServiceDialog(requireContext())
                }
                LocationState.PERMISSION_DENIED -> {
                    binding.textFirst.text = "無法取得定位服務權限，請允許應用獲得您定位的權限！"
                    LogUtil.debug("locationTest enter permission denied！")
                    // Both permission branches go through checkLocationPermission, which may still
                    // find fine location granted and then checks the service itself.
                    checkLocationPermission()
                }
                LocationState.PERMISSION_AND_SERVICE_DISABLED -> {
                    binding.textFirst.text = "無法取得定位服務權限，請確保開啟定位之權限！"
                    LogUtil.debug("locationTest enter both disable")
                    checkLocationPermission()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        locationRequested = false
        permissionRequested = false
        closebyAdapter = HomeListAdapter(HomeListAdapter.locationDiffCallback, 0).apply {
            onItemClick = { ClosebyEventHandler(this@ClosebyFragment, 0)(it) }
        }

        binding.mList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = closebyAdapter
            addItemDecoration(SpacingItemDecoration(null, 20))
        }

        binding.mRefresh.setOnRefreshListener(ClosebyPermissionResultHandler(this))

        // Every result ends loading and the refresh spinner.
        viewModel.storeView.observe(viewLifecycleOwner, Observer {
            ClosebyEventHandler(this, 2)(it)
            binding.mRefresh.isRefreshing = false
        })

        viewModel.listView.observe(viewLifecycleOwner, Observer {
            ClosebyEventHandler(this, 3)(it)
            binding.mRefresh.isRefreshing = false
        })
    }

    // Requests the current position and loads the stores around it
    fun requestCurrentLocation() {
        try {
            // A SecurityException from this call, such as when permission is missing, is caught
            // below. The listeners run later, when the task succeeds or fails.
            fusedLocationClient.getCurrentLocation(100, NeverCancellationToken())
                .addOnSuccessListener { location ->
                    if (location != null) {
                        // Loading is switched on only once a position exists, and before the
                        // handler receives it.
                        setLoading(true)
                        ClosebyEventHandler(this, 1)(location)
                    } else {
                        setLoading(false)
                    }
                }
                .addOnFailureListener {
                    setLoading(false)
                }
        } catch (e: SecurityException) {
            setLoading(false)
            LogUtil.debug("locationTest handleClick failed ${e.message}")
        }
    }

    private fun checkLocationPermission() {
        // Checks fine location only, unlike hasLocationPermission, which also needs coarse
        // location.
        when (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            PackageManager.PERMISSION_GRANTED -> {
                when (isLocationServiceEnabled()) {
                    false -> {
                        permissionManager.showLocationServiceDialog(requireContext())
                        setLoading(false)
                    }
                    else -> requestCurrentLocation()
                }
            }
            else -> {
                when {
                    // This is true after an earlier refusal that was not permanent, and then the
                    // app's own dialog is shown instead of the system prompt.
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) -> {
                        permissionManager.showLocationPermissionDialog(requireContext())
                        setLoading(false)
                    }
                    // Once the prompt has been launched for this view and no rationale is due,
                    // nothing happens and loading is left as it is.
                    !permissionRequested -> {
                        permissionRequested = true
                        LogUtil.debug("locationTest enter permission enter else！")
                        when {
                            // From Android 12, fine location must be requested together with
                            // coarse location; earlier versions ask for fine alone.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                            else -> permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                        }
                    }
                }
            }
        }
    }

    /**
     * Public entry to the private setLoading for code outside the fragment.
     */
    fun notifyMainActivity(isLoading: Boolean) = setLoading(isLoading)

    /**
     * The empty-list view doubles as the hint text that onResume writes.
     */
    private val RefreshListBaseBinding.textFirst: TextView get() = mEmpty

    private fun setLoading(need: Boolean) {
        activityCallback?.let {
            (it as MainActivity).setLoadingVisible(need)
        }
    }

    /**
     * From API 28 the system-wide location switch decides. Before that, either the network or the
     * GPS provider being on counts as enabled.
     */
    private fun isLocationServiceEnabled(): Boolean {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    fun hasLocationPermission(): Boolean {
        val hasFineLocationAccess = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarseLocationAccess = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return hasFineLocationAccess && hasCoarseLocationAccess
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not ActivityCallbacks only gets a toast; the fragment goes on working
        // without a loading display.
        when (context) {
            is ActivityCallbacks -> activityCallback = context
            else -> ActivityUtils.showToast(this.requireActivity(), "Activity 連結 Fragment 時發生未預期之錯誤")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before onViewCreated and onResume call requestCurrentLocation.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }
}
