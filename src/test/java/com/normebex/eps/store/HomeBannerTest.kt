/*
 * Checks that the home banner turns by itself from item 0 to item 1 within 4 s of looper clock.
 * Tapping the first banner must then start an activity whose data is that banner's link. Two
 * banners are expected from the seed data.
 */
package com.normebex.eps.store

import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.store.SignedInApp.screen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The banners marked shouldDisplay turn by themselves; a tap opens the banner's link. */
@RunWith(RobolectricTestRunner::class)
class HomeBannerTest {
    @After fun stop() = stopKoin()

    @Test
    fun bannersTurnAndOpenTheirLink() {
        SignedInApp.signIn()
        val activity = SignedInApp.start()
        val home = activity.screen<HomeFragment>()
        val pager = home.binding.mBanner.viewPager2
        SignedInApp.waitFor { pager.adapter?.itemCount == 2 }

        // `idleFor` moves the main looper's clock 4 s ahead and runs every delayed post that falls
        // due in that span. The assertion expects exactly one turn in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(1, pager.currentItem)

        val adapter = pager.adapter!!
        // The holder is created and bound by hand, so position 0's click handler runs without the
        // pager laying out its pages.
        val holder = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        // `nextStartedActivity` takes the intent recorded by the click.
        assertEquals(Uri.parse("https://promo.example/spring"), shadowOf(activity).nextStartedActivity.data)
    }
}
