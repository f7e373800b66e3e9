/*
 * Builds the home screen's view and wires HomeViewModel and the activity-scoped MainViewModel to
 * it. LiveData sources and list clicks go to HomeStateObserver instances, and cards go to
 * HomeClickListener. There are two horizontal store lists, five clickable cards, a search listener
 * and a back-press callback. The host is kept as activityCallback only between onAttach and
 * onDetach. Loading toggles and the reminder check in onResume both depend on that callback.
 * Observers and the back-press callback are bound to viewLifecycleOwner, so onViewCreated rebuilds
 * them, along with fresh adapters, for every new view.
 */
package com.normebex.eps.presentation.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.HomeBaseBinding
import app.handlers.ActivityCallbacks
import app.handlers.ObserverFunctionAdapter
import app.login.BackPressCallback
import app.login.FragmentResultHandler
import app.login.HomeClickListener
import app.login.HomeStateObserver
import app.region.SpacingItemDecoration
import app.ui.adapter.HomeListAdapter
import app.util.ActivityUtils
import app.viewmodel.CheckReminderCoroutine
import app.viewmodel.MainViewModel
import app.viewmodel.HomeViewModel
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel as activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.dispatch.MultiRoleDelegate

/**
 * Home screen: two horizontal store lists, five shortcut cards and a search box, all driven by
 * HomeViewModel and the activity-scoped MainViewModel.
 */
class HomeFragment : Fragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: HomeBaseBinding
    /**
     * Set in onAttach only when the context implements ActivityCallbacks, and cleared in onDetach,
     * so null means no host can receive loading toggles.
     */
    var activityCallback: ActivityCallbacks? = null
    var needsRefresh = false
    lateinit var newStoreAdapter: HomeListAdapter
    lateinit var popularStoreAdapter: HomeListAdapter

    /**
     * Koin resolves this against the activity, so the same MainViewModel instance is shared with
     * the activity and other fragments, while homeViewModel below is scoped to this fragment.
     */
    private val sharedViewModel: MainViewModel by activityViewModel()

    private val homeViewModel: HomeViewModel by viewModel()

    fun getViewModel(): HomeViewModel {
        return homeViewModel
    }

    fun setActivityLoading(value: Boolean) {
        // The callback is null before a successful onAttach and after onDetach, so loading
        // toggles do nothing then.
        activityCallback?.let { (it as MainActivity).setLoadingVisible(value) }
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity
        // The reminder check runs only when MainActivity has set fontScaleApplied and the fragment
        // is attached; clearing the flag afterwards stops later resumes from launching it again.
        if (mainActivity.fontScaleApplied && activityCallback != null) {
            val viewModel = getViewModel()
            // Launched in viewModelScope on the main dispatcher, so it is not tied to this view
            // and is cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.Main, block = CheckReminderCoroutine(viewModel, null))
            (activity as MainActivity).fontScaleApplied = false
        }
    }

    override fun onDetach() {
        super.onDetach()
        activityCallback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)

        //FragmentResult 設定監聽器
        setFragmentResultListener("selectedRequestKeyForeNearStoreList", FragmentResultHandler(0, this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading is switched on before any observer or adapter below is set up.
        setActivityLoading(true)

        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // a new one is added on the next onViewCreated.
        getViewModel().topBannerAds.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, HomeStateObserver(this, 0)))
        getViewModel().popularStores.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, HomeStateObserver(this, 4)))
        getViewModel().newStores.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, HomeStateObserver(this, 5)))
        // Unlike the other sources, profileExposed comes from the activity-scoped MainViewModel.
        sharedViewModel.profileExposed.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, HomeStateObserver(this, 6)))

        getViewModel().lightBox.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, HomeStateObserver(this, 7)))

		getViewModel().showReminder.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, HomeStateObserver(this, 8)))

        // New stores go into mListA with spacing 10 and popular stores into mListB with spacing 9.
        // Each adapter has its own diff callback and its own click handler.
        newStoreAdapter = HomeListAdapter(HomeListAdapter.storeDiffCallback, 1)
        newStoreAdapter.onItemClick = HomeStateObserver(this, 1)
        binding.mListA.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = newStoreAdapter

            addItemDecoration(SpacingItemDecoration(10, null))
        }

        popularStoreAdapter = HomeListAdapter(HomeListAdapter.storeDescDiffCallback, 3)
        popularStoreAdapter.onItemClick = HomeStateObserver(this, 2)
        binding.mListB.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = popularStoreAdapter

            addItemDecoration(SpacingItemDecoration(9, null))
        }


        // In order B, C, E, A, D, the cards get HomeClickListener codes 1, 2, 3, 4 and 0.
        binding.mCardB.setOnClickListener(HomeClickListener(this, 1))
        binding.mCardC.setOnClickListener(HomeClickListener(this, 2))
        binding.mCardE.setOnClickListener(HomeClickListener(this, 3))
        binding.mCardA.setOnClickListener(HomeClickListener(this, 4))
        binding.mCardD.setOnClickListener(HomeClickListener(this, 0))

        //監聽裝置的返回鍵
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            BackPressCallback(0, this))

        binding.mSearch.setOnQueryTextListener(MultiRoleDelegate(this, 15))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing ActivityCallbacks is kept. Otherwise a message is shown and
        // activityCallback stays null, so setActivityLoading and the onResume check do nothing.
        if (context is ActivityCallbacks) {
            activityCallback = context
        } else {
			ActivityUtils.showMessage(requireActivity(), "Activity 連結 Fragment 時發生未預期之錯誤")
        }

    }

}
