/*
 * Starts MainActivity under Robolectric, checks that navigation lands on the login destination
 * with LoginFragment shown, and prints the visible text of the window and of each showing dialog.
 * screenLines collects shown TextViews' text or hint with their screen position, ordered top to
 * bottom, then left to right.
 */
package com.normebex.eps

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app starts (MyApp, then MainActivity) on the login screen; prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        // Koin is stopped after each test so the next activity start can start it again.
        stopKoin()
    }

    @Test
    fun startsOnLoginScreen() {
        stubs.Backend.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper runs posted work, such as fragment transactions, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.loginFragment, navHost.navController.currentDestination?.id)
        // The primary navigation fragment of the nav host's child manager is the screen currently
        // shown.
        val login = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue("login screen not shown", login is LoginFragment && login.view?.isShown == true)

        val lines = screenLines(activity.window.decorView)
        println("---- screen (top to bottom) ----")
        lines.forEach { println(it) }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("---- dialog ----")
            dialog.window?.decorView?.let { screenLines(it).forEach(::println) }
        }
        assertTrue("login screen shows no text", screenLines(login!!.requireView()).isNotEmpty())
    }

    /** Visible texts and hints under root, sorted by their place on the screen. */
    private fun screenLines(root: View): List<String> {
        val found = mutableListOf<Triple<Int, Int, String>>()
        fun walk(view: View) {
            // isShown is false when this view or any ancestor is not visible, so a hidden subtree
            // is skipped whole.
            if (!view.isShown) return
            if (view is TextView) {
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                val text = view.text?.toString().orEmpty()
                val hint = view.hint?.toString().orEmpty()
                val line = when {
                    // Input text is bracketed and a hint is parenthesised only when there is no
                    // text, so the output tells input, labels and placeholders apart.
                    text.isNotBlank() && view is EditText -> "[$text]"
                    text.isNotBlank() -> text
                    hint.isNotBlank() -> "($hint)"
                    else -> null
                }
                if (line != null) found.add(Triple(at[1], at[0], line))
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        // Triples hold y then x: lines at y=200, x=300 and y=200, x=10 come out x=10 first, and
        // lower lines after both.
        return found.sortedWith(compareBy({ it.first }, { it.second })).map { it.third }
    }
}
