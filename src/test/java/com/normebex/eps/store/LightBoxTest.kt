package com.normebex.eps.store

import com.normebex.eps.R
import com.normebex.eps.presentation.ui.dialogfragment.NotifyFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 7, job 6: the displayed light box opens on home; "don't remind me today" closes it and keeps it shut today. */
@RunWith(RobolectricTestRunner::class)
class LightBoxTest {
    @After fun stop() = stopKoin()

    @Test
    fun lightBoxOpensUntilNotRemindedToday() {
        SignedInApp.signIn()
        val activity = SignedInApp.start(lightBox = true)
        SignedInApp.waitFor { activity.navC.currentDestination?.id == R.id.notifyLightBoxFragment }
        val dialog = activity.screen<NotifyFragment>()
        assertEquals("系統公告", dialog.binding.subtitleView.text.toString())

        dialog.binding.checkBox.performClick()
        SignedInApp.waitFor { activity.navC.currentDestination?.id == R.id.homeFragment }

        val again = SignedInApp.start(lightBox = true)
        repeat(20) { SignedInApp.idle(); Thread.sleep(20) }
        assertNotEquals(R.id.notifyLightBoxFragment, again.navC.currentDestination?.id)
    }
}
