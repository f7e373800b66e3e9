/*
 * Starts MainActivity with Robolectric and reaches its NavHostFragment for navigation and for the
 * current screen. `start` builds the activity and settles the main looper. `settle` alternates
 * between advancing the looper's clock and short real sleeps, so results posted from other threads
 * are delivered between rounds. `dialogText` reads the text of the dialogs on show, and `signIn`
 * runs phone verification and signs in with the SMS code that stubs.Backend holds. `start` must
 * run before the other members, because they all read `controller`.
 */
package com.normebex.eps.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Drives MainActivity on the stand-in services for the login and profile tests. */
class Screens {
    /**
     * `activity`, `nav()` and `screen()` throw UninitializedPropertyAccessException until `start`
     * has set this.
     */
    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()

    fun start() { controller = Robolectric.buildActivity(MainActivity::class.java).setup(); settle() }
    fun nav(): NavController = host().navController
    /**
     * The primary navigation fragment of the host's child manager is the current destination. The
     * cast is unchecked, so a wrong T fails only where the caller uses the result as T.
     */
    fun <T : Fragment> screen(): T = @Suppress("UNCHECKED_CAST") (host().childFragmentManager.primaryNavigationFragment as T)
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment

    /** Runs the main looper (50 ms of its clock at a time), letting background work finish, until [done] (at most 200 rounds) or 20 rounds. */
    fun settle(done: (() -> Boolean)? = null) {
        // With no condition there are 20 rounds, about 1 s of looper clock and at least 400 ms of
        // real sleep. With a condition there are up to 200 rounds, and the loop returns silently
        // when they run out, so the caller's own assertions must catch a timeout.
        for (i in 0 until if (done == null) 20 else 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done?.invoke() == true) return; Thread.sleep(20)
        }
    }
    fun settleOn(destination: Int) = settle { nav().currentDestination?.id == destination }

    /** The texts of the dialogs on screen. */
    fun dialogText(): String = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .joinToString("\n") { d -> texts(d.window!!.decorView).joinToString(" ") }
    /**
     * Walks depth-first in child order and keeps every TextView's text, including subclasses such
     * as buttons.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs in on the Auth stand-in with the SMS code it sends, as a returning user would be. */
    fun signIn(phone: String) {
        // `onCodeSent` fills this, so the looper idle below must deliver that callback before the
        // credential is built from it.
        var id = ""
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
            .setPhoneNumber(phone).setTimeout(0L, TimeUnit.SECONDS)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                override fun onVerificationFailed(exception: FirebaseException) {}
                override fun onCodeSent(verificationId: String, forceResendingToken: PhoneAuthProvider.ForceResendingToken) { id = verificationId }
            }).build())
        shadowOf(Looper.getMainLooper()).idle()
        // The `!!` throws if the backend has no code for this phone. The sign-in task is not
        // awaited here.
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(id, stubs.Backend.smsCode(phone)!!))
    }
}
