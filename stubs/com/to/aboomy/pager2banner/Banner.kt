// Stand-in for com.github.zguop:pager2banner (Banner, Indicator, IndicatorView): a ViewPager2 whose pages turn by
// themselves (every 3 s, back to the first after the last) and a row of dots that follows the current page.
package com.to.aboomy.pager2banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

interface Indicator {
    fun initIndicatorCount(pagerCount: Int)
    fun getView(): View
    fun getParams(): RelativeLayout.LayoutParams?
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
}

class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    val viewPager2 = ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var indicator: Indicator? = null
    private var autoPlay = true
    /** Kept as given; the stand-in turns pages at ViewPager2's own speed. */
    var pagerScrollDuration = 800L
        private set
    /**
     * Turning goes on while the user drags a page, while the library's Banner stops it on touch
     * and starts it again on release.
     */
    private val turn = object : Runnable {
        override fun run() {
            val count = viewPager2.adapter?.itemCount ?: 0
            // The step from the last page back to the first is not animated, while the library
            // keeps scrolling forward in an endless loop.
            if (count > 1) viewPager2.setCurrentItem((viewPager2.currentItem + 1) % count, viewPager2.currentItem + 1 < count)
            postDelayed(this, 3000L)
        }
    }

    init {
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            override fun onPageSelected(position: Int) { indicator?.onPageSelected(position) }
            override fun onPageScrollStateChanged(state: Int) { indicator?.onPageScrollStateChanged(state) }
        })
    }

    fun setIndicator(indicator: Indicator, attachToRoot: Boolean): Banner {
        this.indicator?.takeIf { it.getView().parent === this }?.let { removeView(it.getView()) }
        this.indicator = indicator
        if (attachToRoot) addView(indicator.getView(), indicator.getParams() ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        viewPager2.adapter?.let { indicator.initIndicatorCount(it.itemCount) }
        return this
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        viewPager2.adapter = adapter
        indicator?.initIndicatorCount(adapter.itemCount)
        restart()
    }

    fun setAutoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay; restart() }
    fun setPagerScrollDuration(pagerScrollDuration: Long) = apply { this.pagerScrollDuration = pagerScrollDuration }

    /** Shows [multiWidth] px of the neighbouring pages on each side, [pageMargin] px apart. */
    fun setPageMargin(multiWidth: Int, pageMargin: Int): Banner {
        (viewPager2.getChildAt(0) as? RecyclerView)?.apply {
            setPadding(multiWidth + pageMargin, 0, multiWidth + pageMargin, 0)
            clipToPadding = false
        }
        viewPager2.setPageTransformer(MarginPageTransformer(pageMargin))
        return this
    }

    private fun restart() {
        removeCallbacks(turn)
        if (autoPlay && isAttachedToWindow) postDelayed(turn, 3000L)
    }

    override fun onAttachedToWindow() { super.onAttachedToWindow(); restart() }
    override fun onDetachedFromWindow() { removeCallbacks(turn); super.onDetachedFromWindow() }
}

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), Indicator {
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var selected = 0
    private var style = 0
    private var radius = 3.5f * density
    private var selectedRatio = 1.0f
    private var spacing = 10f * density
    private var color = 0x88FFFFFF.toInt()
    private var selectorColor = 0xFFFFFFFF.toInt()

    fun setIndicatorStyle(style: Int) = apply { this.style = style; invalidate() }
    fun setIndicatorRadius(radiusDp: Float) = apply { radius = radiusDp * density; requestLayout() }
    fun setIndicatorSelectedRatio(ratio: Float) = apply { selectedRatio = ratio; requestLayout() }
    fun setIndicatorColor(color: Int) = apply { this.color = color; invalidate() }
    fun setIndicatorSelectorColor(color: Int) = apply { selectorColor = color; invalidate() }

    override fun initIndicatorCount(pagerCount: Int) { count = pagerCount; selected = 0; visibility = if (count > 1) VISIBLE else GONE; requestLayout() }
    override fun getView(): View = this
    override fun getParams(): RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); addRule(RelativeLayout.CENTER_HORIZONTAL) }
    /**
     * Scroll offsets are ignored, so the selected dot jumps when a page is selected, while the
     * library's IndicatorView moves it along with the scroll.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) { selected = position; invalidate() }
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Every nonzero style only widens the selected dot by selectedRatio, while the library gives
     * each style its own shape.
     */
    private fun dotWidth(i: Int) = if (i == selected && style != 0) 2 * radius * selectedRatio else 2 * radius

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (0 until count).sumOf { dotWidth(it).toDouble() } + spacing * (count - 1).coerceAtLeast(0)
        setMeasuredDimension(resolveSize(w.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        var x = paddingLeft.toFloat()
        for (i in 0 until count) {
            paint.color = if (i == selected) selectorColor else color
            canvas.drawRoundRect(RectF(x, paddingTop.toFloat(), x + dotWidth(i), paddingTop + 2 * radius), radius, radius, paint)
            x += dotWidth(i) + spacing
        }
    }
}
