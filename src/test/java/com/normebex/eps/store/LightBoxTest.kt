package com.normebex.eps.store

import android.content.Context
import android.os.Bundle
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.dialogfragment.NotifyFragment
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The displayed light box opens on home; "don't remind me today" closes it and keeps it shut today. */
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
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val prefs = activity.getSharedPreferences("side_datas_sharedPreference_name", Context.MODE_PRIVATE)
        SignedInApp.waitFor { prefs.getString("lightBoxDisplayNotReminder", null) == today }

        val again = SignedInApp.start(lightBox = true)
        val home = again.screen<HomeFragment>()
        SignedInApp.waitFor { home.getViewModel().showReminder.value != null }
        SignedInApp.idle()
        assertNotEquals(R.id.notifyLightBoxFragment, again.navC.currentDestination?.id)
    }

    /** Home checks the reminder again when it comes back after the app itself resumed, here on a new day. */
    @Test
    fun reminderIsCheckedAgainWhenHomeReturnsAfterTheAppResumed() {
        SignedInApp.signIn()
        val activity = SignedInApp.start() // "don't remind me today" is saved: no light box
        activity.navC.navigate(R.id.storeList, Bundle().apply { putString("storeContent", "storeContentOther") })
        SignedInApp.idle()
        activity.getSharedPreferences("side_datas_sharedPreference_name", Context.MODE_PRIVATE).edit().remove("lightBoxDisplayNotReminder").commit()
        SignedInApp.controller.pause().resume() // the app left and came back
        activity.onBackPressedDispatcher.onBackPressed()
        SignedInApp.waitFor { activity.navC.currentDestination?.id == R.id.notifyLightBoxFragment }
    }
}
