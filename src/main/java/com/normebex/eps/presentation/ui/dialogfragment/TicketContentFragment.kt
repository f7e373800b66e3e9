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

/**
 * ticket and adapter are plain fields set by the caller. They are not kept in arguments, so after
 * the fragment is recreated they are null.
 */
class TicketContentFragment : DialogFragment() {

    private lateinit var binding : ButtonRowBase

    private val viewModelObject : TicketViewModel by viewModel()

    var ticket : Ticket? = null

    var adapter : TicketAction? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonRowBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        val dialog = dialog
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

        // Example: 1080×2226 usable gives 924×1197 (1080×0.856, 2226×0.538, truncated).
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
                contentLayout.visibility = View.VISIBLE
                // A null ticket or uniqueId sends an empty id. This shows the progress layout
                // without blocking touches.
                viewModelObject.loadVerification(ticket?.uniqueId ?: "")
            }

            buttonSecond.setOnClickListener {
                // Blocks touches on the whole activity until one of the observers below calls
                // setLoading(false).
                setLoading(true)
                viewModelObject.exchangeCoupon(ticket?.uniqueId ?: "")
            }

            buttonThird.setOnClickListener {
                // Runs before dismiss, and ticket may be null here.
                adapter?.onGift(ticket)
                dismiss()
            }
        }

        viewModelObject.ticket.observe(viewLifecycleOwner, Observer {
            setLoading(false)
        })

        viewModelObject.exchange.observe(viewLifecycleOwner, Observer {
            setLoading(false)
        })

        viewModelObject.ticketList.observe(viewLifecycleOwner, Observer {
            setLoading(false)
        })

        viewModelObject.detail.observe(viewLifecycleOwner, Observer {
            // Only the true branch ends loading. The false branch hides both buttons and leaves
            // the loading state as it is.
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
     * Same removal as NotifyFragment.show: the dialog is first removed from any earlier
     * transaction, and exceptions are swallowed silently.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            super.show(manager, tag)
        } catch (ignore: Exception) {}
    }

    // Shows the progress layout and blocks touches on the activity window while loading
    private fun setLoading(isLoading : Boolean) {
        if (isLoading) {
            binding.contentLayout.visibility = View.VISIBLE
            // The flag is set on the activity window, not the dialog, so it outlasts this dialog
            // unless cleared.
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            binding.contentLayout.visibility = View.GONE
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
