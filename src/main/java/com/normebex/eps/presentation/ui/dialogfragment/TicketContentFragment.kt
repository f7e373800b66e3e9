/*
 * Shows one ticket in a centred dialog and drives its verification and exchange through
 * TicketViewModel. The first ticket from ticketList fills the texts and photo, chooses the main
 * action by whether the ticket has a URL, and requests verification. detail then decides which
 * buttons remain. detailLive carries the exchange's answer and, on success, triggers
 * exchangeCoupon. Most observers end loading through setLoading, which toggles the progress layout
 * and the activity's touch-blocking flag together.
 */
package com.normebex.eps.presentation.ui.dialogfragment

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.Ticket
import app.databinding.ButtonRowBase
import app.dialog.TicketAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.TicketViewModel
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import app.dialog.TicketContentClickListener
import app.result.ErrorResult
import app.result.SuccessResult
import com.normebex.eps.model.dataclass.ExchangeTicketResponse

/**
 * ticket and giftAction are plain fields, set once the view model hands the repository's ticket over; before that, and after
 * the fragment is recreated they are null.
 */
class TicketContentFragment : DialogFragment() {

    /**
     * Set in onCreateView; setLoading and every observer read it, so none of them may run before
     * the view exists.
     */
    private lateinit var binding : ButtonRowBase

    private val viewModelObject : TicketViewModel by viewModel()

    @JvmField
    var ticket : Ticket? = null

    // What the main button does with the ticket: exchange it, or once exchanged open its URL.
    @JvmField
    var action : TicketAction? = null

    /**
     * Exposes the Koin-provided view model to code outside the fragment, such as the click
     * listeners given this fragment.
     */
    fun getViewModel() = viewModelObject

    /**
     * Becomes GIFT once a ticket arrives. While it is null, the gift button still dismisses the
     * dialog but shares nothing.
     */
    var giftAction : TicketAction? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonRowBase.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sizes the dialog to 85.6% by 53.8% of the usable screen. A usable 1080 by 2240 gives 924.48
     * by 1205.12, which truncates to 924 by 1205.
     */
    override fun onResume() {
        val window = dialog?.window
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth : Int
        val screenHeight : Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val windowInsets = windowMetrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
            val insetsWidth = insets.left + insets.right
            val insetsHeight = insets.bottom + insets.top
            val b = windowMetrics.bounds
            screenWidth = b.width() - insetsWidth
            screenHeight = b.height() - insetsHeight
        } else {
            val size = Point()
            windowManager.defaultDisplay?.getSize(size)
            screenWidth = size.x
            screenHeight = size.y
        }

        window?.setLayout((screenWidth * 0.856).toInt(), (screenHeight * 0.538).toInt())
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(0))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.run {
            imageFirst.setOnClickListener {
                dismiss()
            }

            buttonFirst.setOnClickListener {
                // Shows the progress layout without blocking touches. It then verifies the current
                // ticket, or an empty id when no ticket has arrived.
                contentLayout.visibility = View.VISIBLE
                viewModelObject.loadVerification(ticket?.uniqueId ?: "")
            }

            buttonSecond.setOnClickListener {
                TicketContentClickListener(this@TicketContentFragment, 1).onClick(it)
            }

            buttonThird.setOnClickListener {
                // The receiver only selects the extension; onGift reads nothing from it.
                giftAction?.onGift(ticket)
                dismiss()
            }
        }

        // These two sources only end loading; their values are not read here.
        viewModelObject.ticket.observe(viewLifecycleOwner, Observer {
            setLoading(false)
        })

        viewModelObject.exchange.observe(viewLifecycleOwner, Observer {
            setLoading(false)
        })

        viewModelObject.ticketList.observe(viewLifecycleOwner, Observer {
            setLoading(false)
            // An empty list ends loading and leaves the dialog unfilled. A first element that is
            // not a Ticket makes the cast throw ClassCastException.
            val firstTicket = (it as List<*>).firstOrNull() as Ticket? ?: return@Observer
            ticket = firstTicket
            // For example, url "" gives EXCHANGE, and any non-empty url gives OPEN_URL.
            action = if (firstTicket.url.isEmpty()) TicketAction.EXCHANGE else TicketAction.OPEN_URL
            giftAction = TicketAction.GIFT
            binding.textFirst.text = firstTicket.compaignName
            binding.textSecond.text = firstTicket.compaignDescription
            binding.textThird.text = firstTicket.expiredDate
            Glide.with(binding.ticketPhoto).load(firstTicket.ticketPhotoURL).into(binding.ticketPhoto)
            // The photo click goes to TicketContentClickListener with 2, while the second button's
            // click uses 1.
            binding.ticketPhoto.setOnClickListener(TicketContentClickListener(this, 2))
            viewModelObject.loadVerification(firstTicket.uniqueId)
        })

        // The exchange's answer: the ticket gets its URL and is marked used, or the server's error is shown.
        viewModelObject.detailLive.observe(viewLifecycleOwner, Observer {
            if (it is SuccessResult) {
                // Data of any type other than ExchangeTicketResponse makes this cast throw
                // ClassCastException.
                val result = (it.data as ExchangeTicketResponse).result
                // With a null ticket nothing is stored, and exchangeCoupon then gets an empty id.
                ticket?.url = result?.url ?: ""
                action = TicketAction.OPEN_URL
                // Missing parts become empty, so a null result shows a single space; a message
                // "OK" with ticket number 12 shows "OK 12".
                binding.inputControl.text = "${result?.result_message ?: ""} ${result?.ticketNo ?: ""}"
                // Loading is not cleared on this path; only another observer or onDestroyView
                // turns it off.
                viewModelObject.exchangeCoupon(ticket?.uniqueId ?: "")
            } else if (it is ErrorResult) {
                setLoading(false)
                // Falls back to a fixed message when the error carries none.
                app.util.ActivityUtils.showMessage(requireContext(), it.message ?: "未知錯誤")
            }
        })

        viewModelObject.detail.observe(viewLifecycleOwner, Observer {
            // On true, only the second button and the exchange answer stay, and the description is
            // hidden because sourceInfo is textSecond. On false, both buttons hide and loading is
            // left as it is.
            if (it) {
                setLoading(false)
                binding.buttonFirst.visibility = View.GONE
                binding.buttonSecond.visibility = View.VISIBLE
                binding.inputControl.visibility = View.VISIBLE
                binding.sourceInfo.visibility = View.GONE
            } else {
                binding.buttonFirst.visibility = View.GONE
                binding.buttonSecond.visibility = View.GONE
            }
        })

        Glide.with(binding.imageSecond).load(R.drawable.ic_exchange).into(binding.imageSecond)
    }

    /**
     * Uses the same remove-then-show sequence as NotifyFragment, and any exception is dropped
     * silently.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            super.show(manager, tag)
        } catch (ignore: Exception) {}
    }

    // Closing while an exchange is pending would otherwise leave the activity untouchable.
    override fun onDestroyView() {
        setLoading(false)
        super.onDestroyView()
    }

    // Gives the ticket away: its name and URL go to whatever app the user picks.
    private fun TicketAction.onGift(ticket: Ticket?) {
        if (ticket == null) return
        // Uses the URL, or the exchange code when the URL is empty, and drops empty parts. For
        // example, name "A", url "" and code "X1" give "A", a newline, then "X1". If every part is
        // empty, an empty text is still sent.
        val text = listOf(ticket.compaignName, ticket.url.ifEmpty { ticket.exchangeCode }).filter { it.isNotEmpty() }.joinToString("\n")
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    // Shows the progress layout and blocks touches on the activity window while loading
    fun setLoading(isLoading : Boolean) {
        if (isLoading) {
            binding.contentLayout.visibility = View.VISIBLE
            // The flag applies to the whole activity window, not only this dialog, and stays until
            // clearFlags runs.
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            binding.contentLayout.visibility = View.GONE
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}

private val Ticket.uniqueId get() = ticketId

// The exchange's answer, the ticket's description and its photo in the dialog's layout.
private val ButtonRowBase.inputControl get() = root.requireViewById<TextView>(R.id.inputControl)
/**
 * sourceInfo is the same view as textSecond, so hiding it hides the ticket description.
 */
private val ButtonRowBase.sourceInfo get() = textSecond
/**
 * Like inputControl, this searches the view tree on each access, and requireViewById throws when
 * the id is absent.
 */
private val ButtonRowBase.ticketPhoto get() = root.requireViewById<ImageView>(R.id.ticketPhoto)
