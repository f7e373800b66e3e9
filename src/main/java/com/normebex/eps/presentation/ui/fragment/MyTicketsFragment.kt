/*
 * Shows the signed-in user's tickets in a RecyclerView fed by HomeListAdapter in mode 4. When a
 * non-null account arrives, the page shows the host's loading overlay and hands the account to
 * MyTicketsObserver selector 1. A chosen ticket goes to selector 2, and a tapped row goes to
 * selector 0. The host, if it implements ActivityCallbacks, is held from onAttach to onDetach and
 * provides the flag that keeps row handling from overlapping.
 */
package com.normebex.eps.presentation.ui.fragment

import app.ui.adapter.HomeListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.normebex.eps.R
import app.databinding.ListBindingBase
import app.handlers.ActivityCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ActivityUtils
import app.viewmodel.MyTicketsViewModel
import app.dialog.NavigationClickListener
import app.login.MyTicketsObserver
import com.normebex.eps.presentation.ui.MainActivity

class MyTicketsFragment : Fragment() {
    private lateinit var binding: ListBindingBase
    /**
     * Null before attach, after detach, or when the host lacks ActivityCallbacks. In those cases
     * row taps are ignored, since null == false is false.
     */
    var activityListener: ActivityCallbacks? = null
    val viewModel by viewModel<MyTicketsViewModel>()
    lateinit var ticketAdapter: HomeListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_tickets, container, false)

        ticketAdapter = HomeListAdapter(HomeListAdapter.ticketDiffCallback, 4)
        // Raises the host's flag before handling the row and lowers it afterwards, so a tap that
        // arrives while the flag is up is dropped.
        ticketAdapter.onItemClick = {
            if (activityListener?.isLoginDialogShowing == false) {
                activityListener?.isLoginDialogShowing = true
                MyTicketsObserver(this, 0)(it)
                activityListener?.isLoginDialogShowing = false
            }
        }
        val manager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = ticketAdapter

        binding.iconView.setOnClickListener {
            NavigationClickListener(this, 4).onClick(it)
        }


        // A null account is skipped, and the overlay is left as it was.
        viewModel.account.observe(viewLifecycleOwner) {
            it?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.progressbar.visibility = View.VISIBLE
                }

                MyTicketsObserver(this, 1)(it)
            }
        }

        viewModel.selectedTicket.observe(viewLifecycleOwner) {
            it?.let {
                MyTicketsObserver(this, 2)(it)
            }
        }

        return binding.root
    }

    // The host's loading overlay, which MyTicketsObserver clears once the tickets arrive.
    private val ListBindingBase.progressbar: View get() = (requireActivity() as MainActivity).binding.mContainer

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the detached fragment from calling into its former host.
        activityListener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the check fails, the error is shown and activityListener stays null.
        if (context is ActivityCallbacks) {
            activityListener = context
        } else ActivityUtils.showError(requireActivity(), "Activity 連結 Fragment 時發生未預期之錯誤")
    }
}
