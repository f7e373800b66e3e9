/*
 * Robolectric tests of MainActivity's shell: the bottom bar on login, the update prompt driven by
 * a releaseVersion document in Firestore, and the notification warning. release writes that
 * document before start builds the activity, and updatePrompt polls for a showing alert dialog. A
 * second class signs in first, opens the activity with a gift navType extra, then checks the
 * destination, the loaded user and the stored device tokens.
 */
package com.normebex.eps

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.handlers.MenuAndPushHandler
import com.google.firebase.firestore.FirebaseFirestore
import com.normebex.eps.presentation.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The main shell on the stand-ins' data: bottom bar, update prompt, notification permission. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * Reset before each test so a release document written by one test does not reach the next.
     */
    @Before
    fun setUp() = stubs.Backend.reset()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to millis of wall time, idling the main looper before each check and sleeping 20 ms
     * between checks; returns false when time runs out, leaving the verdict to callers.
     */
    private fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun release(version: Long, force: Long) {
        // Writes the document the update check reads, with one update line so the prompt's message
        // can be matched.
        FirebaseFirestore.getInstance().collection("sideDatas").document("releaseVersion")
            .set(mapOf("android" to mapOf("versionNumber" to version, "updateContent" to listOf("新功能上線"), "isForceUpdate" to force)))
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Returns null when no alert shows within millis; the no-prompt tests pass 3 s to keep the
     * wait short.
     */
    private fun updatePrompt(millis: Long = 10_000): AlertDialog? =
        if (waitFor(millis) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }) ShadowAlertDialog.getLatestAlertDialog() else null

    @Test
    fun bottomBarIsHiddenOnLoginAndOpensMyPage() {
        val activity = start()
        assertEquals(View.INVISIBLE, activity.binding.mNavigation.visibility)
        activity.binding.mNavigation.selectedItemId = R.id.myPageFragment
        idle()
        assertEquals(R.id.myPageFragment, activity.navC.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.binding.mNavigation.visibility)
    }

    @Test
    fun newerVersionPromptsAndNextTimeIgnoresIt() {
        release(199, 0)
        val activity = start()
        val dialog = updatePrompt()!!
        assertTrue(shadowOf(dialog).message.contains("新功能上線"))
        // The negative button stores the shown version as ignored, both on the activity and in the
        // preferences checked below.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(waitFor { activity.ignoredVersion == 199 })
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ver_info_sharedPreference_name", Context.MODE_PRIVATE)
        assertEquals(199, prefs.getInt("version", -1))
    }

    @Test
    fun forcedUpdateShowsTheCoverAndNoNextTime() {
        release(200, 1)
        val activity = start()
        val dialog = updatePrompt()!!
        // A forced update (force 1) makes mIconLeft visible and leaves the negative button absent
        // or hidden, so the prompt cannot be skipped.
        assertEquals(View.VISIBLE, activity.binding.mIconLeft.visibility)
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isShown == true)
    }

    @Test
    fun currentVersionShowsNoPrompt() {
        release(198, 0)
        start()
        assertNull(updatePrompt(3_000))
    }

    @Test
    fun ignoredVersionShowsNoPrompt() {
        // commit writes synchronously, so ignored version 205 is stored before the activity reads
        // it; releasing that same 205 then shows no prompt.
        RuntimeEnvironment.getApplication().getSharedPreferences("ver_info_sharedPreference_name", Context.MODE_PRIVATE)
            .edit().putInt("version", 205).commit()
        release(205, 0)
        start()
        assertNull(updatePrompt(3_000))
    }

    @Test
    fun refusedNotificationPermissionWarns() {
        val activity = start()
        // Feeds a refused result straight to the permission callback, which shows the warning
        // dialog checked below.
        MenuAndPushHandler(activity).onActivityResult(false)
        idle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message.startsWith("關掉推播將無法收到推播訊息"))
    }
}

/** Signed in: the user's state is loaded, the device token is added once, and a gift push opens My tickets. */
@RunWith(RobolectricTestRunner::class)
class SignedInShellTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun giftPushOpensMyTicketsAndTheTokenIsSavedOnce() {
        // Sign-in runs before the activity is built, so the start loads a signed-in user.
        com.normebex.eps.store.SignedInApp.signIn()
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("navType", "gift")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        com.normebex.eps.store.SignedInApp.waitFor { activity.navC.currentDestination?.id == R.id.myTicketsFragment }
        assertEquals(R.id.myTicketsFragment, activity.navC.currentDestination?.id)
        com.normebex.eps.store.SignedInApp.waitFor { activity.currentUser != null }
        assertEquals("A001", activity.currentUser?.userNo)
        val user = FirebaseFirestore.getInstance().collection("users").document("u886912345678").get().result
        // devToken maps platform names to token lists; exactly one ANDROID entry shows the token
        // was added only once during start.
        val tokens = (user.get("devToken") as Map<*, *>)["ANDROID"] as List<*>
        assertEquals(1, tokens.size)
    }
}
