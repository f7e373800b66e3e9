/*
 * Presents a dialog of 23 area checkboxes where the user picks up to three areas or the single
 * "all" entry. The picks are kept in selectedAreas, and the title shows either their count or the
 * all-Taiwan label. onCreateView collects the boxes, onViewCreated makes this fragment their
 * change listener and wires three buttons and a loadView observer, and onResume sizes the window
 * to a fraction of the usable screen. Checking or unchecking "all" changes the other boxes
 * programmatically, and each such change re-enters onCheckedChanged, so the handler's branches are
 * arranged around that re-entry.
 */
package com.normebex.eps.presentation.ui.fragment

import app.databinding.CheckListBinding
import app.dialog.FunctionObserver
import app.dispatch.DispatchFunction
import app.logging.LogUtil
import app.login.ObserverCallback
import app.login.StoreAreaFilterClickListener
import app.login.StoreAreaFilterViewModelFactoryProvider
import app.login.SwitchLambda
import app.util.ActivityUtils
import app.viewmodel.StoreAreaFilterViewModel
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.normebex.eps.R

class StoreAreaFilterFragment : DialogFragment(), CompoundButton.OnCheckedChangeListener {

    lateinit var binding: CheckListBinding
    /**
     * SwitchLambda's result is cast to StoreAreaFilterViewModel on first access, without
     * synchronization; any other type throws ClassCastException.
     */
    val viewModel: StoreAreaFilterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        SwitchLambda(0, this, StoreAreaFilterViewModelFactoryProvider(this, 1)).invoke() as StoreAreaFilterViewModel
    }
    val sharedViewModel: Any? by lazy(LazyThreadSafetyMode.NONE) {
        DispatchFunction(29, this, StoreAreaFilterViewModelFactoryProvider(this, 0)).invoke()
    }
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindingAreaList: List<CheckBox>

    // 使用可變列表來存放已選地區
    var selectedAreas = ArrayList<String>()



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_area_filter, container, false)

        // checkBox23 (ck_all) is listed here but is left out whenever "all" checks or unchecks every box.
        bindingAreaList = listOf<CheckBox>(
            binding.checkBox1, binding.checkBox2, binding.checkBox3, binding.checkBox4,
            binding.checkBox5, binding.checkBox6, binding.checkBox7, binding.checkBox8,
            binding.checkBox9, binding.checkBox10, binding.checkBox11, binding.checkBox12,
            binding.checkBox13, binding.checkBox14, binding.checkBox15, binding.checkBox16,
            binding.checkBox17, binding.checkBox18, binding.checkBox19, binding.checkBox20,
            binding.checkBox21, binding.checkBox22, binding.checkBox23
        )

        return binding.root
    }

    override fun onResume() {
        val window = dialog?.window

        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val width: Int
        val height: Int

        // On API 30 and later, the usable size is the window bounds minus the navigation bar and
        // cutout insets; older versions read the display size instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
            val horizontalInsets = insets.left + insets.right
            val verticalInsets = insets.top + insets.bottom

            val bounds = windowMetrics.bounds
            width = bounds.width() - horizontalInsets
            height = bounds.height() - verticalInsets
        } else {
            val displaySize = Point()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay?.getSize(displaySize)
            width = displaySize.x
            height = displaySize.y
        }

        // For example, bounds of 1080x2400 with no side insets and 24+48 vertical insets give 1080
        // by 2328, which is scaled to 956 by 1997 after truncation.
        window?.setLayout((width * 0.886).toInt(), (height * 0.858).toInt())
        window?.setGravity(17)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 設定動作綁定
        binding.iconView.setOnClickListener(StoreAreaFilterClickListener(this, 0))
        binding.primaryButton.setOnClickListener(StoreAreaFilterClickListener(this, 1))
        binding.secondaryButton.setOnClickListener(StoreAreaFilterClickListener(this, 2))

        // CheckBox 綁定監聽器
        bindingAreaList.forEach { checkBox ->
            checkBox.setOnCheckedChangeListener(this)
        }

        viewModel.loadView.observe(viewLifecycleOwner, FunctionObserver(1, ObserverCallback(this, 4)))
    }


    /**
     * Removes this fragment in a committed transaction before showing it again. Any exception
     * thrown here, such as IllegalStateException when committing after state was saved, is shown
     * as an error dialog instead of crashing; it is dropped silently if the fragment is not
     * attached to an activity.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {

            val transaction = manager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            val activity = activity ?: return
            ActivityUtils.showError(
                activity,
                activity.resources.getString(R.string.alertPlanMessage, "開啟地圖篩選器時發生錯誤：" + e.message)
            )
        }
    }


    // 當CheckBox的選擇狀態改變時觸發的方法
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView?.let {
            // The area key is the box's resource entry name with the ck_ prefix dropped, so ck_all
            // becomes "all".
            val mId = it.resources.getResourceEntryName(buttonView.id).removePrefix("ck_")

            LogUtil.writer.log("checkTest button id == $mId isChecked:$isChecked")

            if (isChecked) {
                // Checking "all" resets the list to just "all" and checks every other box. Each of
                // those checks re-enters this method, and the contains("all") guard below keeps
                // them out of the list and the title.
                if (mId == "all"){
                    LogUtil.writer.log("地圖測試 enter all")

                    selectedAreas = ArrayList()
                    selectedAreas.add(mId)

                    LogUtil.writer.log("checkTest enter mId == all $selectedAreas")

                    binding.titleView.text = "全台灣"
                    binding.subtitleView.visibility = View.GONE


                    bindingAreaList.filterNot { checkbox ->
                        checkbox == binding.checkBox23
                    }
                        .forEach { checkbox ->
                            checkbox.isChecked = true
                        }
                }
                // Adds a new area and rolls it back past three. With two areas picked, a third
                // makes the size 3 and stays. A fourth makes the size 4, shows a toast and
                // unchecks the box; that unchecking re-enters the else branch, which already
                // removes the area, so the later remove finds nothing.
                if (!selectedAreas.contains("all")) {
                    if (!selectedAreas.contains(mId)) selectedAreas.add(mId).also {
                        if (selectedAreas.size > 3){
                            Toast.makeText(requireContext(), "至多選擇 3 個地區！", Toast.LENGTH_SHORT).show()
                            buttonView.isChecked = false
                            selectedAreas.remove(mId)
                        }
                    }
                    binding.titleView.text = selectedAreas.size.toString()
                    binding.subtitleView.visibility = View.VISIBLE
                }
            } else {
                // Unchecking "all" removes it and clears every other box. Each of those re-entries
                // reaches the removal below with "all" gone, finds nothing to remove, and leaves
                // the title at 0.
                if (mId == "all") {
                    LogUtil.writer.log("checkTest enter !isChecked and mId == all")
                    selectedAreas.remove("all")
                    // 去除 all
                    binding.titleView.text = "0"
                    binding.subtitleView.visibility = View.VISIBLE


                    bindingAreaList.filterNot { checkbox ->
                        checkbox == binding.checkBox23
                    }
                        .forEach { checkbox ->
                            checkbox.isChecked = false
                        }

                }
                // While "all" is selected, unchecking any single area unchecks checkBox23 instead,
                // which re-enters with the key "all" and clears every other box.
                if (selectedAreas.contains("all")) {
                    binding.checkBox23.isChecked = false

                } else {
                    // 移除選的區域
                    selectedAreas.remove(mId)
                    // 有可能是沒有地區或是還有地區
                    binding.titleView.text = selectedAreas.size.toString()
                    binding.subtitleView.visibility = View.VISIBLE
                }
            }

        }
    }
}
