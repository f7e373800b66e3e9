/*
 * Shows nearby stores in a list with search and pull-to-refresh. In onViewCreated, a
 * view-lifecycle coroutine runs NearbyLifecycleCollector, and the store data, store name and
 * activity profile LiveData go to NearbyStoreCallback selectors 0 to 2. Row clicks go to selector
 * 3 and load-state changes to selector 4. A fragment result under
 * selectedRequestKeyForeNearStoreList sets requestKey and is passed on to FragmentResultHandler.
 * The list is first fetched by refreshStoreList at the end of onViewCreated, after every observer
 * is in place.
 */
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
import org.koin.androidx.viewmodel.ext.android.sharedViewModel as activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.region.SpacingItemDecoration
import app.util.ActivityUtils
import app.login.FragmentResultHandler
import app.login.NearbyLifecycleCollector
import app.login.NearbyStoreCallback
import app.login.NearbyStoreClickListener
import app.login.NearbyStoreFactoryProvider
import app.region.CityNameMapper
import app.viewmodel.MainViewModel
import app.viewmodel.NearbyStoreViewModel

class NearbyStoreFragment : Fragment() {
    lateinit var binding: SearchBindingBase
    var activityListener: ActivityCallbacks? = null
    lateinit var nearbyAdapter: StoreListAdapter
    /**
     * Null until a result arrives, and also null when that result carries no selectedKey.
     */
    var requestKey: String? = null
    val storeViewModel: NearbyStoreViewModel by viewModel()
    private val userViewModel: MainViewModel by activityViewModel()
    private val requestReceiver: String by inject()
    /**
     * Built by the provider on first read and reused after that.
     */
    val cityNameMapper: CityNameMapper by lazy(NearbyStoreFactoryProvider(this, 0) as () -> CityNameMapper)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nearby_store, container, false)

        // The sender must use this exact key; registering again for a new view replaces the
        // earlier listener for the same key.
        setFragmentResultListener("selectedRequestKeyForeNearStoreList") { _, resultBundle ->
            requestKey = resultBundle.getString("selectedKey")
            FragmentResultHandler(1, this)("selectedRequestKeyForeNearStoreList", resultBundle)
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        activityListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The coroutine is cancelled when the view is destroyed, so collection never outlives the
        // view.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            NearbyLifecycleCollector(this@NearbyStoreFragment)(this)
        }
        // Every result stops the refresh indicator.
        storeViewModel.storeData.observe(viewLifecycleOwner) { item ->
            NearbyStoreCallback(this, 0)(item)
            binding.refreshLayout.isRefreshing = false
        }

        storeViewModel.storeNameLive.observe(viewLifecycleOwner) { name ->
            NearbyStoreCallback(this, 1)(name)
        }

        userViewModel.profileExposed.observe(viewLifecycleOwner) { url ->
            NearbyStoreCallback(this, 2)(url)
        }

        nearbyAdapter = StoreListAdapter(StoreListAdapter.storeDiffCallbackAlt, 1)
        // When activityListener is null, the overlay step is skipped but the click is still handed
        // on.
        nearbyAdapter.onStoreClick = { item ->
            (activityListener as MainActivity?)?.setLoadingVisible(true)
            NearbyStoreCallback(this, 3)(item)
        }
        nearbyAdapter.addLoadStateListener(NearbyStoreCallback(this, 4))
        val manager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = manager
            setHasFixedSize(true)
            adapter = nearbyAdapter
            addItemDecoration(SpacingItemDecoration(null, 20))
        }


        binding.imageOne.setOnClickListener {
            activityListener?.pressedBack()
        }

        binding.imageTwo.setOnClickListener(NearbyStoreClickListener(this, 1))

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is sent as an empty string.
                storeViewModel.searchStores(query.orEmpty())
                // Returning true marks the submit as handled by this listener.
                return true
            }

            // Typing alone triggers no search; only a submit does.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })

        binding.refreshLayout.setOnRefreshListener {
            // The storeData observer clears this flag when the next result arrives.
            binding.refreshLayout.isRefreshing = true
            storeViewModel.refreshStoreList()
        }

        // Runs after all observers and listeners are attached, so the first result reaches them.
        storeViewModel.refreshStoreList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCallbacks) {
            // When the check fails, the error is shown and activityListener stays null, so the
            // back arrow does nothing.
            activityListener = context
        } else ActivityUtils.showError(requireActivity(), "Activity 連結 Fragment 時發生未預期之錯誤")
    }
}
