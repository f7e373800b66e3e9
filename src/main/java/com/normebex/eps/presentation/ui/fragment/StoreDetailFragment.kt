/*
 * Shows one store's detail card. Five view-model LiveData streams and six click targets are wired
 * to StoreDetailCallback and StoreDetailClickListener objects, each built with this fragment and a
 * selector number. The host activity is captured in onAttach and cleared in onDetach, and each use
 * of it is a null-safe cast to MainActivity that toggles the loading indicator. The favorite
 * checkbox calls viewModel.updateStore through onCheckedChanged. shareStoreImage turns a file into
 * a content URI and offers it, with the store's text, through a system chooser.
 */
package com.normebex.eps.presentation.ui.fragment

import app.logging.LogUtil
import app.util.showMessage
import app.databinding.CardScrollBindingBase
import app.dispatch.LazyDispatcher
import app.handlers.ActivityCallbacks
import app.handlers.ObserverFunctionAdapter
import app.login.StoreDetailCallback
import app.login.StoreDetailClickListener
import app.login.SwitchLambda as ViewModelInitializer
import app.viewmodel.StoreAccountViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.LocalUser
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.presentation.ui.MainActivity
import java.io.File
import app.dialog.DialogUtil

class StoreDetailFragment() : Fragment(), CompoundButton.OnCheckedChangeListener  {

    lateinit var binding: CardScrollBindingBase
    /**
     * Set only when the attaching context implements ActivityCallbacks, and null before onAttach
     * and after onDetach, so every use goes through ?.let.
     */
    private var host: ActivityCallbacks? = null
    // StoreDetailCallback reads the host under this name.
    val activityListener get() = host
    var store: Store? = null
    var localUser: LocalUser? = null
    /**
     * Starts false, so a checked event is only logged until this flag becomes true;
     * onCheckedChanged sets it true after handling every checkbox event, checked or not.
     */
    var shouldTrigger: Boolean = false
    var canSelectMore:Boolean = true

    /**
     * Built on first access without locking, which assumes access from the main thread; the
     * initializer receives this fragment and a LazyDispatcher bound to it.
     */
    val viewModel: StoreAccountViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(1, this, LazyDispatcher(this, 20))
    ) as Lazy<StoreAccountViewModel>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_detail, container, false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying observers to viewLifecycleOwner stops them when the view is destroyed, so a view
        // recreated from the back stack does not receive duplicate callbacks.
        viewModel.dataView.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, StoreDetailCallback(this, 1)))
        viewModel.storeView.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, StoreDetailCallback(this, 2)))
        viewModel.accountView.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, StoreDetailCallback(this, 3)))
        viewModel.flagView.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, StoreDetailCallback(this, 4)))
        viewModel.statusView.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, StoreDetailCallback(this, 0)))

        binding.cardFirst.setOnClickListener(StoreDetailClickListener(this, 4))
        binding.cardSecond.setOnClickListener (StoreDetailClickListener(this, 1))
        binding.cardThird.setOnClickListener (StoreDetailClickListener(this, 2))
        binding.cardFourth.setOnClickListener (StoreDetailClickListener(this, 3))
        binding.cardFifth.setOnClickListener (StoreDetailClickListener(this, 5))

        // This class only ever passes true here; it never hides the indicator itself.
        host?.let { (it as MainActivity).setLoadingVisible(true) }

        binding.checkBox.setOnCheckedChangeListener (this)
        binding.imageFirst.setOnClickListener(StoreDetailClickListener(this, 0))
    }

    fun shareStoreImage(uri: File) {

            // The authority must match the app's declared FileProvider and the file must lie in
            // one of its configured paths, or getUriForFile throws IllegalArgumentException.
            val imageUri = FileProvider.getUriForFile(this.requireContext(), "com.normebex.eps.provider", uri)
            // A null store or null field is passed as a null format argument, which string
            // formatting renders as the text null.
            val shareImageText = this.requireContext().resources.getString(R.string.share_image_text,store?.title,store?.description,store?.webSiteUrl)

            //分享 照片 到 任何 app
            val shareIntent= Intent(Intent.ACTION_SEND).apply {
                LogUtil.write("分享測試 enter shareScreenShot and uri:"+ imageUri)
                LogUtil.write("分享測試 enter shareshot and selected:" + store)
                putExtra(Intent.EXTRA_TEXT, shareImageText)
                putExtra(Intent.EXTRA_STREAM, imageUri)

                type = "image/*"
            }


            // Only failures in launching the chooser are caught, and they are shown in an error
            // dialog that includes the exception message.
            try {
                requireActivity().startActivity(Intent.createChooser(shareIntent,  "Share With"))
            }
            catch (e: Exception){
                DialogUtil.showError(this.requireContext(),R.string.alertPlanMessage,arrayOf<Any?>("分享商店資訊時發生錯誤："+e.message),"getString(...)",requireActivity())
            }
        }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Matches on the resource entry name rather than the view reference; a null buttonView
        // yields null and never matches.
        val checkBox = buttonView?.resources?.getResourceEntryName(buttonView.id)
        val viewId = binding.checkBox.resources.getResourceEntryName(binding.checkBox.id)
        if (checkBox == viewId) {
            if (isChecked) {
                if (shouldTrigger){
                    LogUtil.write("fav測試 checkChange in isChecked enter (shouldTrigger and canAddFav)")
                    // Nothing is sent unless both a user and a store exist, but in this branch the
                    // loading indicator turns on whenever a user exists.
                    localUser?.let { user ->
                        store?.let { viewModel.updateStore(user.userNo, it.storeNo, user.compNo, true) }
                        host?.let { (it as MainActivity).setLoadingVisible(true) }
                    }
                } else {
                    LogUtil.write("fav測試 !shouldTrigger and canAddFav")
                }
            } else { //isChecked is false
                LogUtil.write("fav測試 checkChange in !isChecked")
                localUser?.let { user ->
                    store?.let {
                        viewModel.updateStore(user.userNo, it.storeNo, user.compNo, false)
                        host?.let { (it as MainActivity).setLoadingVisible(true) }
                    }
                }
                // After an uncheck, the checkbox stops accepting taps, and this class never makes
                // it clickable again.
                binding.checkBox.isClickable = false
            }
            shouldTrigger = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context is not an ActivityCallbacks, host stays null and a message is shown
        // instead.
        if (context is ActivityCallbacks) {
            host = context
        } else {
            requireActivity().showMessage("Activity 連結 Fragment 時發生未預期之錯誤")
        }
    }

}
