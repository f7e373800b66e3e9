package com.normebex.eps

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.normebex.eps.presentation.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.ApiServer

/** The app started from MainActivity, signed in by SMS code as the seed's staff member A001, on the home screen. */
object StaffSession {
    const val PHONE = "+886912345678"
    const val UID = "u886912345678"
    /** The controller of the activity [start] last started. */
    lateinit var controller: ActivityController<MainActivity>

    fun start(): MainActivity {
        com.normebex.eps.store.SignedInApp.signIn(PHONE)
        ApiServer.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitFor { runCatching { activity.navC.getBackStackEntry(R.id.homeFragment) }.isSuccess }
        repeat(10) { idle(); Thread.sleep(20) }
        (screen(activity) as? DialogFragment)?.dismiss() // home's light box
        waitFor { activity.navC.currentDestination?.id == R.id.homeFragment }
        return activity
    }

    /** Home is on top again (its light box may open over it once more). */
    fun backHome(activity: MainActivity) = activity.navC.currentDestination?.id in
        setOf(R.id.homeFragment, R.id.notifyLightBoxFragment, R.id.IconLightBoxDialogFragment)

    /** The text of the alert on screen (the app's alerts are appcompat AlertDialogs). */
    fun alertText(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper (and lets the HTTP stand-in answer) until done() holds. */
    fun waitFor(done: () -> Boolean) {
        repeat(100) { idle(); if (done()) return; Thread.sleep(20) }
        throw AssertionError("condition not met")
    }

    fun screen(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    fun doc(collection: String, id: String) = FirebaseFirestore.getInstance().collection(collection).document(id).get().result
}
