package com.normebex.eps.presentation.ui.fragment

import app.ui.adapter.StoreListAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.MainActivity
import app.databinding.SearchBindingBase
import app.handlers.ActivityCallbacks
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.region.SpacingItemDecoration
import util.ActivityUtils
import app.viewmodel.MainViewModel
import app.viewmodel.StoreViewModel2

/**
 * Store list with search, pull-to-refresh and a switch to the map view.
 */
class NearbyStoreFragment : Fragment() {
    lateinit var binding: SearchBindingBase
    private var activityListener: ActivityCallbacks? = null
    private lateinit var nearbyAdapter: StoreListAdapter
    private var requestKey: String? = null
    private val storeViewModel: StoreViewModel2 by viewModel()
    private val userViewModel: MainViewModel by activityViewModel()
    private val requestReceiver: String by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nearby_store, container, false)

        // The key string must match the sender's exactly, or requestKey stays null.
        setFragmentResultListener("selectedRequestKeyForeNearStoreList") { _, resultBundle ->
            requestKey = resultBundle.getString("requestKey")
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activityListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection runs in the view lifecycle scope and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            storeViewModel.loadingState.collect { isLoading ->
                (activityListener as MainActivity?)?.setLoadingVisible(isLoading)
            }
        }
        // Only a null result counts as empty. An empty non-null list is submitted as is, and the
        // status text stays hidden. Every result stops the refresh indicator.
        storeViewModel.storeDataMutable.observe(viewLifecycleOwner) { item ->
            val isListEmpty: Boolean = (item == null)
            binding.listStatus.visibility = if (isListEmpty) View.VISIBLE else View.GONE
            binding.refreshLayout.isRefreshing = false

            if (isListEmpty) {
                (activityListener as MainActivity?)?.setLoadingVisible(false)
                return@observe
            }

            // nearbyAdapter is assigned later in onViewCreated. This still works because LiveData
            // dispatches only once the view lifecycle is STARTED, which is after this method
            // returns.
            nearbyAdapter.submitList(item)
            (activityListener as MainActivity?)?.setLoadingVisible(false)

        }

        storeViewModel.storeNameLive.observe(viewLifecycleOwner) { name ->
            binding.storeNameView.text = name
        }

        userViewModel.profileExposed.observe(viewLifecycleOwner) { url ->
            binding.imageProfile.visibility =
                if (TextUtils.isEmpty(url)) View.INVISIBLE else View.VISIBLE
        }

        // This must be assigned before onViewCreated returns, because the observers above use it.
        nearbyAdapter = StoreListAdapter(StoreListAdapter.storeDiffCallbackAlt, 1)
        nearbyAdapter.onStoreClick = { item ->
            (activityListener as MainActivity?)?.setLoadingVisible(true)
            storeViewModel.loadSelectedStore(item.storeNo)
        }
        // The refresh indicator is also stopped when the reported position is the last item. For
        // example, position 9 in a list of 10 stops it.
        nearbyAdapter.setCallback { position ->
            if (nearbyAdapter.currentList.size == position + 1) {
                binding.refreshLayout.isRefreshing = false
            }
        }
        val manager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = manager
            setHasFixedSize(true)
            adapter = nearbyAdapter
            addItemDecoration(SpacingItemDecoration(null, spacing = 20))
        }


        binding.imageOne.setOnClickListener {
            activityListener?.pressedBack()
        }

        binding.imageTwo.setOnClickListener {
            combineNavigate("NearbyStoreFragment", "MapFragment")
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is sent as an empty string. Returning true marks the submit as
                // handled here.
                storeViewModel.searchStore(query.orEmpty())
                return true
            }

            // Typing does not trigger a search; a search runs only on submit.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })

        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            storeViewModel.refreshStoreList()
        }

        // The list is reloaded every time the view is created, including on return from the back
        // stack.
        storeViewModel.refreshStoreList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCallbacks) {
            activityListener = context
        } else ActivityUtils.showError(requireActivity(), "Activity 連結 Fragment 時發生未預期之錯誤")
    }
}
