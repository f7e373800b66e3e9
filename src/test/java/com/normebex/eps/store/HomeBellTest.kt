/*
 * Waits until home's first card turns green, then checks that its image was created from
 * home_icon_bell. The seed's single unread message drives this state. The colour is polled because
 * it changes only after the message data arrives.
 */
package com.normebex.eps.store

import androidx.core.content.ContextCompat
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.store.SignedInApp.screen
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bell is green with home_icon_bell while the user has unread messages (seed: 1). */
@RunWith(RobolectricTestRunner::class)
class HomeBellTest {
    @After fun stop() = stopKoin()

    @Test
    fun bellShowsUnreadMessages() {
        SignedInApp.signIn()
        val activity = SignedInApp.start()
        val home = activity.screen<HomeFragment>()
        val green = ContextCompat.getColor(activity, R.color.green)
        SignedInApp.waitFor { home.binding.mCardA.cardBackgroundColor.defaultColor == green }
        assertEquals(R.drawable.home_icon_bell, shadowOf(home.binding.mImage.drawable).createdFromResId)
    }
}
