/*
 * Lists stores either with brandAdapter in a single-column grid or with storeAdapter in a linear
 * list. The storeContent argument chooses the mode and the view-model query. Arguments are
 * processed once per fragment instance, guarded by needsArgsHandling. The favorite, group and
 * history layout is applied again on every view creation, so a recreated view keeps that layout,
 * and history and favorites reload. Both adapters are rebuilt for each view, and setupRecyclerView
 * chooses between them from useGrid, so useGrid must be settled before it runs. LiveData streams,
 * load states, category buttons, refresh, search and back presses are each wired to a handler
 * built with this fragment and a selector number.
 */
package com.normebex.eps.presentation.ui.fragment

import app.logging.LogUtil
import app.util.showMessage
import app.databinding.FragmentStoreListBinding
import app.handlers.ActivityCallbacks
import app.handlers.ObserverFunctionAdapter
import app.login.BackPressCallback
import app.login.FragmentResultHandler
import app.login.LifecycleStoreListCollector
import app.login.StoreListCallback
import app.login.StoreListClickListener
import app.login.StoreListViewModelProvider
import app.login.SwitchLambda as ViewModelInitializer
import app.region.CityNameMapper
import app.region.SpacingItemDecoration
import app.ui.adapter.StoreListAdapter
import app.viewmodel.MainViewModel
import app.viewmodel.StoreViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.MainActivity
import components.RefreshListener
import ui.dispatch.MultiRoleDelegate

class StoreListFragment : Fragment() {

    lateinit var binding: FragmentStoreListBinding
    /**
     * Both adapters are replaced in every onViewCreated, so each one belongs to a single view
     * instance.
     */
    lateinit var storeAdapter: StoreListAdapter
    lateinit var brandAdapter: StoreListAdapter

    private var host: ActivityCallbacks? = null

    /**
     * Passed to updateStore as it stands; argument handling sets it only for keywordForSearch.
     */
    var selectedKey: String? = null
    /**
     * Holds the code sent with the category query: 10, 30 or 60 for the food, living and other
     * contents.
     */
    var categoryCode: String? = null
    var groupId: String? = null

    // 懶加載 ViewModel
    val viewModel: StoreViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(3, this, StoreListViewModelProvider(this, 2))
    ) as Lazy<StoreViewModel>

    /**
     * Built on first access without locking, through the same initializer type as viewModel.
     */
    private val sharedViewModel: MainViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(2, this, StoreListViewModelProvider(this, 1))
    ) as Lazy<MainViewModel>

    /**
     * Unlike the view models, this initialization is locked, so concurrent first reads produce one
     * instance.
     */
    val cityNameMapper: CityNameMapper by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        StoreListViewModelProvider(this, 0)
    ) as Lazy<CityNameMapper>

    /**
     * Argument handling sets this false for favorite, group and history contents and true for any
     * other content; with no arguments it stays true.
     */
    var useGrid: Boolean = true
    /**
     * Becomes false after the first onViewCreated and stays false for the instance's lifetime, so
     * returning from the back stack does not rerun the category queries.
     */
    private var needsArgsHandling: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_list, container, false)

        // Registered on every view creation; a new registration for the same request key replaces
        // the earlier listener.
        setFragmentResultListener("selectedRequestKeyForStoreList", FragmentResultHandler(2, this))

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtil.write("onbackPressed enter onViewCreated " + useGrid)
        // Turns loading on before any query starts.
        setActivityLoading(true)

        if (needsArgsHandling) {
            arguments?.let { bundle ->
                LogUtil.write("group測試 enter handle argu and store_content " + bundle.getString("storeContent"))
                // For example, storeContentHistory yields false and hides the tab bar and footer,
                // while storeContentFood yields true and leaves them visible.
                useGrid = when (bundle.getString("storeContent")) {
                    "storeContentFavorite" ,"storeContentHistory","storeContentGroup"-> {
                        setResultsVisible(false)
                        when (bundle.getString("storeContent")) {
                            "storeContentHistory" -> binding.headerText.text = "歷史紀錄"
                            "storeContentGroup" -> binding.headerText.text = "各區分店"
                            "storeContentFavorite" -> binding.headerText.text = "我的最愛"
                        }
                        binding.tabBar.visibility = View.GONE
                        binding.footer.visibility = View.GONE
                        false
                    }
                    else -> true
                }

                // Grid-mode queries get true, while favorite, group and history contents get
                // false.
                viewModel.storeRepo.shouldDistinct = useGrid

                // keywordForSearch leaves result visibility unchanged, and an unrecognized
                // storeContent starts no load here.
                when (bundle.getString("storeContent")) {
                    "storeContentFood" -> {
                        binding.searchView.queryHint = "食"
                        categoryCode = "10"
                        viewModel.updateStore(categoryCode, selectedKey, null)
                        setResultsVisible(true)
                    }
                    "storeContentLiving" -> {
                        binding.searchView.queryHint = "住"
                        categoryCode = "30"

                        setResultsVisible(true)
                        viewModel.updateStore(categoryCode, selectedKey, null)
                    }
                    "storeContentOther" -> {
                        binding.searchView.queryHint = "其他類別"
                        categoryCode = "60"

                        setResultsVisible(true)
                        viewModel.updateStore(categoryCode, selectedKey, null)
                    }
                    "keywordForSearch" -> {

                        selectedKey = bundle.getString("selectedKey")
                        binding.searchView.queryHint = "立即搜尋關鍵字"

                        viewModel.updateStore(null, selectedKey, null)
                    }
                    "storeContentFavorite" -> {
                        binding.headerText.text = "我的最愛"
                        binding.tabBar.visibility = View.GONE
                        setResultsVisible(false)

                        viewModel.refreshStore()
                    }
                    "storeContentGroup" -> {
                        groupId = bundle.getString("groupId")
                        binding.headerText.text = "各區分店"
                        setResultsVisible(false)
                        binding.tabBar.visibility = View.GONE
                        binding.footer.visibility = View.GONE
                        LogUtil.write("group測試 enter handle Argu and groupId:" + groupId)

                        // A group query passes only the groupId; the category and keyword are
                        // null.
                        viewModel.updateStore(null, null, groupId)
                    }
                    "storeContentHistory" -> {

                        viewModel.loadStores()
                        binding.headerText.text = "歷史紀錄"
                        binding.tabBar.visibility = View.GONE
                        setResultsVisible(false)

                    }

                }
            }
            // Cleared even when arguments are null, so a later call never processes arguments that
            // arrive afterwards.
            needsArgsHandling = false
        }
        // Runs on every view creation, including the first. On the first pass, history and
        // favorites therefore load twice: once above and once here.
        arguments?.let { bundle ->
            when (bundle.getString("storeContent")) {
                "storeContentFavorite", "storeContentGroup","storeContentHistory" -> {

                    setResultsVisible(false)
                    useGrid = false
                    binding.tabBar.visibility = View.GONE
                    binding.footer.visibility = View.GONE

                    if(bundle.getString("storeContent")== "storeContentHistory") {
                        binding.headerText.text = "歷史紀錄"
                        binding.tabBar.visibility = View.GONE
                        setResultsVisible(false)
                        viewModel.loadStores()
                    }

                    if(bundle.getString("storeContent") == "storeContentFavorite") {
                        binding.headerText.text = "我的最愛"
                        binding.tabBar.visibility = View.GONE
                        setResultsVisible(false)
                        viewModel.refreshStore()
                    }
                }
            }
        }


        // The list adapter uses expiredStoreDiffCallback with 2, and the grid adapter uses
        // storeDiffCallback with 0.
        storeAdapter = StoreListAdapter(
            StoreListAdapter.expiredStoreDiffCallback,
            2
        ).apply {
            onStoreClick = StoreListCallback(this@StoreListFragment, 6)
        }
        brandAdapter = StoreListAdapter(
            StoreListAdapter.storeDiffCallback,
            0
        ).apply {
            onStoreClick = StoreListCallback(this@StoreListFragment, 7)
        }


        // Both adapters get load-state listeners, although only the attached one produces loads.
        storeAdapter.addLoadStateListener(StoreListCallback(this@StoreListFragment, 1))
        brandAdapter.addLoadStateListener(StoreListCallback(this@StoreListFragment, 2))

        setupRecyclerView()
        viewModel.error.observe(viewLifecycleOwner, ObserverFunctionAdapter(11, StoreListCallback(this@StoreListFragment, 0)))
        viewModel.status.observe(viewLifecycleOwner, ObserverFunctionAdapter(11, StoreListCallback(this@StoreListFragment, 3)))
        viewModel.store.observe(viewLifecycleOwner, ObserverFunctionAdapter(11, StoreListCallback(this@StoreListFragment, 4)))
        // Launched in the view lifecycle's scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch { LifecycleStoreListCollector() }
        sharedViewModel.profileExposed.observe(viewLifecycleOwner, ObserverFunctionAdapter(11, StoreListCallback(this@StoreListFragment, 5)))
        binding.foodButton.setOnClickListener(StoreListClickListener(this@StoreListFragment, 0))
        binding.livingButton.setOnClickListener(StoreListClickListener(this@StoreListFragment, 1))
        binding.otherButton.setOnClickListener(StoreListClickListener(this@StoreListFragment, 2))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this@StoreListFragment, 5))
        binding.searchView.setOnQueryTextListener(MultiRoleDelegate(this@StoreListFragment, 16))

        // Bound to viewLifecycleOwner, so the callback is removed with the view and does not stack
        // on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(2, this))
    }



    fun setActivityLoading(visible: Boolean) {
        // Does nothing before onAttach or after onDetach, when host is null.
        host?.let { (it as MainActivity).setLoadingVisible(visible) }
    }

    /**
     * INVISIBLE keeps the hidden views' layout space, and the header text is visible exactly when
     * the results are hidden.
     */
    private fun setResultsVisible(visible: Boolean) {
        if (visible) {
            binding.resultsView.visibility = View.VISIBLE
            binding.resultsFooter.visibility = View.VISIBLE
            binding.headerText.visibility = View.GONE
        } else {
            binding.resultsView.visibility = View.INVISIBLE
            binding.resultsFooter.visibility = View.INVISIBLE
            binding.headerText.visibility = View.VISIBLE
        }
    }

    // 設置 RecyclerView
    fun setupRecyclerView() {
        val layoutManager = if (useGrid) {
            // A span count of 1 lays items out in a single column, the same shape as the linear
            // list.
            GridLayoutManager(requireContext(), 1)
        } else {
            LinearLayoutManager(requireContext())
        }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            if (!useGrid) {
                // Fixed size is declared only in list mode.
                setHasFixedSize(true)
            }
            adapter = if (useGrid) brandAdapter else storeAdapter // 根據模式選擇適配器

            if (!useGrid) {
                // Removing the first decoration before adding one keeps repeated calls from piling
                // up spacing; grid mode neither adds nor removes any.
                if (itemDecorationCount > 0) {
                    removeItemDecorationAt(0)
                }
                addItemDecoration(SpacingItemDecoration(null, verticalSpacing = 20))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCallbacks) {
            host = context
        } else {
            // If the context is not an ActivityCallbacks, host stays null, and every later loading
            // toggle in this class is skipped.
            requireActivity().showMessage("Activity 連結 Fragment 時發生未預期之錯誤")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs useGrid before super.onCreate; on a new instance it still holds its initial true.
        LogUtil.write("onbackPressed enter onCreate " + useGrid)
        super.onCreate(savedInstanceState)
    }
}
