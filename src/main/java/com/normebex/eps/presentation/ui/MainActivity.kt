/*
 * Hosts the navigation graph and bottom bar, fixes the font scale at 1.1, and turns
 * MainViewModel's LiveData streams into screen changes. onCreate installs the startup theme,
 * inflates the layout and asks for notification permission. It then wires the NavController to the
 * bottom bar and attaches one MainStateHandler per stream. onResume re-enables the font fix and
 * compares remoteConfig with ignoredVersion to decide whether to show an update dialog. While
 * loading, touches are blocked on the whole window, and deep links that arrive while the login
 * screen is showing are passed to that screen's view model.
 */
package com.normebex.eps.presentation.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.presentation.ui.fragment.LoginFragment
import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import compat.StartupThemeCompat
import app.databinding.NavigationBarBaseBinding
import app.dialog.MemberCardDialogFragment
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.handlers.NavVisibilityListener
import app.handlers.MainStateHandler
import app.handlers.ActivityCallbacks
import app.handlers.VersionSaveAction
import startup.StartupThemeApi31
import app.dialog.DialogUtil
import app.viewmodel.MainViewModel
import app.viewmodel.AccountInfoLoader
import app.dispatch.DispatchFunction as ViewModelInitializer
import app.dispatch.LazyDispatcher as ViewModelOwnerProvider
import app.logging.LogUtil as AppLog
import app.handlers.MenuAndPushHandler

class MainActivity : AppCompatActivity(), ActivityCallbacks {

    lateinit var binding: NavigationBarBaseBinding
    var currentUser: LocalUser? = null
    override var isLoginDialogShowing = false

    /**
     * Set in onCreate from the nav host, so onNewIntent and navigateToNearby throw if they run
     * before onCreate.
     */
    lateinit var navC: NavController
    private lateinit var navHostFrag: NavHostFragment

    /**
     * Null until onCreate, which creates a new instance each time it runs.
     */
    var employeeDialFg: MemberCardDialogFragment? = null

    // remote update settings and the version the user chose to skip
    var remoteConfig: HashMap<String, Any?>? = null
    /**
     * While this is null, checkRemoData does nothing, even if remoteConfig is set.
     */
    var ignoredVersion: Int? = null

    /**
     * Built on the first read of viewModel; LazyThreadSafetyMode.NONE adds no locking, so reads
     * from more than one thread could build it more than once.
     */
    private val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(6, this, ViewModelOwnerProvider(this, 13)))

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires; grant results go to MenuAndPushHandler.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MenuAndPushHandler(this))

    // Fix the font scale at 1.1 regardless of the system setting
    override fun attachBaseContext(newBase: Context?) {
        // From API 25 up, the scale is set on the incoming configuration, and a configuration
        // context built from it becomes the base context; a null newBase passes null on.
        if (VERSION.SDK_INT > 24) {
            val configuration = newBase?.resources?.configuration;
            configuration?.fontScale = 1.10F

            super.attachBaseContext(
                if (configuration != null) newBase!!.createConfigurationContext(configuration) else null
            )
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Set back to true in onResume; getResources clears it after applying the scale once.
     */
    var fontScaleApplied = true

    override fun getResources(): Resources {
        val res = super.getResources()
        // On API 25 and below, the first call after the flag is set forces 1.1 into the resources'
        // configuration. API 25 therefore gets the scale both here and in attachBaseContext.
        if (fontScaleApplied && VERSION.SDK_INT <= 25) {
            if (res != null) {
                val config = res.configuration
                config.fontScale = 1.10F
                res.updateConfiguration(config, res.displayMetrics)
            }
            fontScaleApplied = false
        }
        return res;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The startup overlay is installed and the main theme set before super.onCreate, so views
        // inflated afterwards use that theme.
        if (VERSION.SDK_INT >= VERSION_CODES.S) {
            val themeOverlay = StartupThemeApi31(this)
            themeOverlay.install()
        } else {
            val themeOverlay = StartupThemeCompat(this, 8)
            themeOverlay.install()
        }
        setTheme(R.style.Theme_EPS_Exemption)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        employeeDialFg = MemberCardDialogFragment()
        val startCurrentGroupFragment = StoreAreaFilterFragment() // for nothing

        // The notification permission is runtime only from API 33. It is requested only when not
        // granted and no rationale is due. The result goes to MenuAndPushHandler.
        if (VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // The bell is loaded into mIconLeft, the same view that forceUpdateCover returns.
        Glide.with(binding.mIconLeft).load(R.drawable.icon_bell).into(binding.mIconLeft)

        navHostFrag = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        navC = navHostFrag.navController

        // Each stream gets its own MainStateHandler, bound to this activity with a different
        // selector number; the observers follow this activity's lifecycle.
        viewModel.localUser.observe(this, MainStateHandler(this, 2))

        viewModel.refreshNeeded.observe(this, MainStateHandler(this, 3))

        viewModel.noticeEvent.observe(this, MainStateHandler(this, 4))

        viewModel.loadingEvent.observe(this, MainStateHandler(this, 5))

        viewModel.statusEvent.observe(this, MainStateHandler(this, 6))

        viewModel.roleEvent.observe(this, MainStateHandler(this, 0))

        viewModel.storeEvent.observe(this, MainStateHandler(this, 1))

        binding.bottomNavigation.setupWithNavController(navC)
        // Runs on every destination change of navC.
        navC.addOnDestinationChangedListener(NavVisibilityListener(this))
        // Set after setupWithNavController, this replaces the item listener that call installed,
        // so item taps go to MenuAndPushHandler.
        binding.bottomNavigation.setOnItemSelectedListener(MenuAndPushHandler(this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent)
        val deepLink = intent?.getData()
        // A null intent or null data turns into the string "null", fails the prefix test, and
        // nothing happens.
        if (deepLink.toString().startsWith("https://deeplink.example/")) {
            val destination = navC.currentDestination
            // The link is passed on only when the login screen is the current destination and its
            // fragment is the nav host's primary child; otherwise it is ignored.
            if (destination != null && destination.id == R.id.loginFragment) {
                val navHostFragment: NavHostFragment = navHostFrag
                val currentFragment: Fragment? = navHostFragment.childFragmentManager.primaryNavigationFragment
                if (currentFragment is LoginFragment) {
                    currentFragment.viewModel.onDeepLinkReceived()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Lets the next getResources call on API 25 and below apply 1.1 again.
        fontScaleApplied = true
        checkRemoData()
    }

    /**
     * Shows the update dialog only when ignoredVersion and remoteConfig are both set and
     * versionNumber is above 198 and above ignoredVersion. For example, versionNumber 205,
     * ignoredVersion 203 and isForceUpdate 1 show the cover and the dialog, while versionNumber
     * 203 returns early.
     */
    fun checkRemoData() {
        try {
            if (ignoredVersion != null) {
                remoteConfig?.let {
                    // A missing key or a wrong type makes these casts throw, and the catch below
                    // turns that into an alert.
                    val remoteVer = it["versionNumber"] as Long
                    val updatedContent = remoteConfig!!["updateContent"] as ArrayList<String>
                    val isForce = remoteConfig!!["isForceUpdate"] as Long
                    AppLog.debug("ver測試 enter checkRemoData in activity remoteVer:${remoteVer} isForce:${isForce} ignore:$ignoredVersion")
                    if (remoteVer <= 198 || remoteVer <= ignoredVersion ?: 0) return
                    AppLog.debug("ver測試 enter both >")
                    val forceUpdate = isForce.toInt()
                    // Any nonzero isForceUpdate shows the cover, and the same value is passed to
                    // the dialog.
                    if (forceUpdate != 0) {
                        binding.forceUpdateCover.visibility = View.VISIBLE
                    }
                    // Two VersionSaveAction handlers, with selectors 0 and 1, serve as the
                    // dialog's two callbacks.
                    DialogUtil.showUpdateDialog(
                        this,
                        forceUpdate,
                        updatedContent,
                        VersionSaveAction(this, 0),
                        VersionSaveAction(this, 1))
                    return
                }
            }
        } catch (e: Exception) {
            // The exception message is filled into the alertPlanMessage string resource.
            val string = resources.getString(R.string.alertPlanMessage, "確認更新資訊時發生錯誤：${e.message}")
            DialogUtil.showAlert(this, string)
        }
    }

    /**
     * Reading this creates the lazy value the first time and casts it to MainViewModel.
     */
    val viewModel: MainViewModel get() = viewModelLazy.value as MainViewModel

    fun refreshData() {
        val mainViewModel = viewModel
        // AccountInfoLoader runs on the IO dispatcher inside viewModelScope, so the work is
        // cancelled when the view model is cleared.
        mainViewModel.viewModelScope.launch(Dispatchers.IO) { AccountInfoLoader(mainViewModel)() }
    }

    override fun setLoadingVisible(loadingVisible: Boolean) {
        binding.mContainer.visibility = if (loadingVisible) View.VISIBLE else View.GONE
        // FLAG_NOT_TOUCHABLE stops the window from taking touches while loading; hiding the loader
        // clears the flag again.
        if (loadingVisible) window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        ) else window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun pressedBack() {
        // Goes through the dispatcher, so registered back callbacks run before the default
        // handling.
        onBackPressedDispatcher.onBackPressed()
    }

    fun navigateToNearby(shouldGoNearby: Boolean) {
        // shouldGoNearby reaches the destination as a bundle argument; no navigation options are
        // passed.
        navC.navigate(R.id.storeAreaFilterFragment, bundleOf("shouldGoNearby" to shouldGoNearby), null)
    }

    // The bottom bar, and the cover shown behind a forced update.
    private val NavigationBarBaseBinding.bottomNavigation get() = mNavigation

    private val NavigationBarBaseBinding.forceUpdateCover get() = mIconLeft

    companion object {
        const val DEFAULT_STATE = 0
    }
}
