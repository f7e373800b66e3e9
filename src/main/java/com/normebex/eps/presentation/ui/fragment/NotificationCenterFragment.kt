/*
 * Lists notification messages through HomeListAdapter in mode 2 and lets the user trigger a fetch.
 * The message list, unread state and activity profile LiveData go to NotificationObserver
 * selectors 0 to 2. A tapped row goes to selector 3 under the host's ActivityCallbacks flag. Both
 * the initial load and the button's fetch take localUser's userNo and compNo, so neither runs
 * while localUser is null, and the host's loading overlay is switched on at the end of
 * onViewCreated.
 */
package com.normebex.eps.presentation.ui.fragment

import app.ui.adapter.HomeListAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.model.dataclass.User
import com.normebex.eps.presentation.ui.MainActivity
import app.databinding.ItemListBindingBase
import app.handlers.ActivityCallbacks
import org.koin.androidx.viewmodel.ext.android.sharedViewModel as activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ActivityUtils
import app.viewmodel.MainViewModel
import app.viewmodel.NotificationCenterViewModel
import app.login.NotificationObserver
import app.viewmodel.FetchBlock
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NotificationCenterFragment : Fragment() {
    private lateinit var binding: ItemListBindingBase
    lateinit var notiAdapter: HomeListAdapter
    val notificationViewModel by viewModel<NotificationCenterViewModel>()
    private val userViewModel by activityViewModel<MainViewModel>()
    var activityListener: ActivityCallbacks? = null
    /**
     * Public and nullable; it is read only in onViewCreated and in the button's click handler.
     */
    var localUser: LocalUser? = null
    var user: User? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_center, container, false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        activityListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        notificationViewModel.messageExposed.observe(viewLifecycleOwner, Observer { list ->
            NotificationObserver(this, 0)(list)
        })

        notificationViewModel.unreadExposed.observe(viewLifecycleOwner) {
            // notiAdapter is assigned further down, but observers fire only once the view is
            // started, so it exists by then; every row is rebound before selector 1 runs.
            notiAdapter.notifyDataSetChanged()
            NotificationObserver(this, 1)(it)
        }

        userViewModel.profileExposed.observe(viewLifecycleOwner, Observer { url ->
            NotificationObserver(this, 2)(url)
        })

        notiAdapter = HomeListAdapter(HomeListAdapter.messageDiffCallback, 2)
        notiAdapter.onItemClick = {
            if (activityListener?.isLoginDialogShowing == false) {
                // Raises the host's flag around the handler so overlapping taps are dropped; a
                // null listener ignores every tap.
                activityListener?.isLoginDialogShowing = true
                NotificationObserver(this, 3)(it)
                activityListener?.isLoginDialogShowing = false
            }
        }
        val manager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = notiAdapter
        // The fetch runs in the view model's scope, so leaving this page does not cancel it, and
        // it uses the user held at click time.
        binding.button.setOnClickListener { localUser?.let { u -> notificationViewModel.viewModelScope.launch { FetchBlock(notificationViewModel, u.userNo, u.compNo)() } } }

        localUser?.let { notificationViewModel.loadMessages(it.userNo, it.compNo) }
        binding.iconView.setOnClickListener {
            activityListener?.pressedBack()
        }
        (activityListener as MainActivity?)?.setLoadingVisible(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the check fails, the error is shown and activityListener stays null, leaving the
        // back icon and the overlay call without effect.
        if (context is ActivityCallbacks) {
            activityListener = context
        } else ActivityUtils.showError(requireActivity(), "Activity 連結 Fragment 時發生未預期之錯誤")
    }
}
