/*
 * Builds the account page from a data-bound layout. onCreateView inflates the layout, and
 * onViewCreated asks MyPageViewModel to load the account. It then routes the logout result, the
 * account and the activity-scoped MainViewModel's profileExposed to MyPageObserver with selectors
 * 0, 1 and 2, each tied to the view lifecycle so it stops with the view. Click handlers are wired
 * last: they open confirmation dialogs, open text pages or the profile page, or go back up the
 * navigation stack.
 */
package com.normebex.eps.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.MainActivity
import app.databinding.SettingsBindingBase
import app.handlers.ObserverFunctionAdapter
import app.login.MyPageObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel as activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.MyPageViewModel
import app.viewmodel.MainViewModel

/**
 * Account page: shows the signed-in user's company, name and avatar, the bell, the version code,
 * and entries for logout, legal text, the profile and detail pages.
 */
class MyPageFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBindingBase
    /**
     * Scoped to the host activity, so this page shares one MainViewModel instance with the other
     * fragments that obtain it through activityViewModel.
     */
    private val sharedViewModel: MainViewModel by activityViewModel()
    /**
     * Scoped to this fragment and kept across configuration changes, unlike the binding, which is
     * rebuilt with each view.
     */
    private val pageViewModel: MyPageViewModel by viewModel()

    companion object {
        // A fixed number printed after the label in titleThree; it is not read from the installed
        // package.
        private const val VERSION_CODE = 198
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_page, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading starts before the observers are registered, but LiveData hands its latest value
        // to each observer once the view is started, so an early result is still delivered.
        pageViewModel.loadAccount()
        pageViewModel.logoutResult.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, MyPageObserver(this, 0)))

        pageViewModel.account.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, MyPageObserver(this, 1)))

        // The remote user's unread count colours the bell card.
        sharedViewModel.profileExposed.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, MyPageObserver(this, 2)))

        setClickListener()
        // Set once per view, giving the label text followed by 198.
        binding.titleThree.text = "版本代號：$VERSION_CODE"
    }

    /**
     * The positive button runs onPositive if it is given. A null onPositive, or the negative
     * button, which is added only when negative is non-null and has no listener, just closes the
     * dialog.
     */
    private fun showAlert(title: String, message: String, positive: String, onPositive: (() -> Unit)?, negative: String? = null) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(positive) { _, _ -> onPositive?.invoke() }
            .apply { if (negative != null) setNegativeButton(negative, null) }
            .show()
    }

    private fun setClickListener() {
        binding.apply {
            buttonOne.setOnClickListener {
                // Logging out clears the local profile and signs out; MyPageObserver 0 then opens login.
                showAlert(
                    "出現提示",
                    "確定要登出嗎？",
                    "確認", { pageViewModel.logout() }, "取消",
                )
            }
            buttonTwo.setOnClickListener {
                // The same legal text also backs cardThree's full page; here it appears in a
                // dialog whose two buttons only close it.
                val legal = getString(R.string.Legal)
                showAlert(
                    "法律與隱私權", legal, "確認", null,
                    "取消",
                )
            }
            cardTwo.setOnClickListener {
                // The profile page of a signed-in user is opened without arguments.
                NavHostFragment.findNavController(this@MyPageFragment).navigate(R.id.verifyOneFragment, null)
            }
            iconOne.setOnClickListener {
                // The text page receives its title and body under the keys pageHeader and
                // pageContent; cardFour sends the same two resources.
                val bundle = Bundle().apply {
                    putString("pageHeader", getString(R.string.droidNews))
                    putString("pageContent", getString(R.string.agoDroidNews))
                }
                NavHostFragment.findNavController(this@MyPageFragment).navigate(R.id.txtPageFragment, bundle)
            }
            cardThree.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("pageHeader", "法律與隱私權")
                    putString("pageContent", getString(R.string.Legal))
                }
                NavHostFragment.findNavController(this@MyPageFragment).navigate(R.id.txtPageFragment, bundle)
            }
            cardFour.setOnClickListener {
                // Reads the strings through the host activity, which must be a MainActivity or the
                // cast throws; the resulting bundle matches iconOne's.
                val bundle = Bundle().apply {
                    putString(
                        "pageHeader",
                        (requireActivity() as MainActivity).getString(R.string.droidNews)
                    )
                    putString(
                        "pageContent",
                        (requireActivity() as MainActivity).getString(R.string.agoDroidNews)
                    )
                }
                NavHostFragment.findNavController(this@MyPageFragment)
                    .navigate(R.id.txtPageFragment, bundle)
            }
            cardOne.setOnClickListener {
                // Returns to the previous destination on the back stack rather than opening a new
                // one.
                NavHostFragment.findNavController(this@MyPageFragment).navigateUp()
            }
        }
    }
}
