package com.normebex.eps.store

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app started as a signed-in staff member (seed user +886912345678) on the stand-ins' seed data. */
object SignedInApp {
    /** The controller of the activity [start] last started. */
    lateinit var controller: ActivityController<MainActivity>

    fun signIn(phone: String = "+886912345678") {
        stubs.Backend.reset()
        var verificationId: String? = null
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(phone).setTimeout(60, TimeUnit.SECONDS)
                .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                    override fun onVerificationFailed(exception: FirebaseException) {}
                    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) { verificationId = id }
                }).build()
        )
        idle()
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId!!, stubs.Backend.smsCode(phone)!!))
    }

    /**
     * Starts MainActivity and waits until the automatic sign-in check has reached home. Unless
     * [lightBox], "don't remind me today" is already saved, so no light box covers home.
     */
    fun start(lightBox: Boolean = false): MainActivity {
        if (!lightBox) RuntimeEnvironment.getApplication()
            .getSharedPreferences("side_datas_sharedPreference_name", Context.MODE_PRIVATE).edit()
            .putString("lightBoxDisplayNotReminder", SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitFor { runCatching { activity.navC.getBackStackEntry(R.id.homeFragment) }.isSuccess }
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The nav host's last screen (fragment or dialog) of type T. */
    inline fun <reified T> MainActivity.screen(): T {
        idle()
        return supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /** Runs the main looper until [condition] holds (IO work runs on its own threads meanwhile). */
    fun waitFor(seconds: Int = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
