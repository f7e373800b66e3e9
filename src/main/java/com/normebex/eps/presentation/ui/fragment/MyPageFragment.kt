package com.normebex.eps.presentation.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.normebex.eps.R
import com.normebex.eps.model.dataclass.Account
import com.normebex.eps.presentation.ui.LoginActivity
import com.normebex.eps.presentation.ui.MainActivity
import app.databinding.SettingsBindingBase
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.AccountViewModel2
import app.viewmodel.MainViewModel

/**
 * Account page: shows the signed-in user's name, ID number and phone, the version code, and
 * entries for logout, legal text and detail pages.
 */
class MyPageFragment : Fragment() {
    private lateinit var binding: SettingsBindingBase
    private val sharedViewModel: MainViewModel by activityViewModel()
    private val pageViewModel: AccountViewModel2 by viewModel()

    companion object {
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
        // The load can start before the observers below are registered; LiveData hands its latest
        // value to each new observer, so an early result is still shown.
        pageViewModel.loadAccount()
        // A successful logout restarts at the login screen. A failed one shows the returned
        // message and leaves the user on this page.
        pageViewModel.logoutData.observe(viewLifecycleOwner, Observer { response ->
            response?.let { result ->
                    if (result.success) {
                        navigateToLoginPage()
                    } else (requireActivity() as MainActivity).showErrorAlert(result.message)
            }
        })

        pageViewModel.accountData.observe(viewLifecycleOwner, Observer { account ->
            account?.let {
                populateUIData(it)
            }
        })

        // A null or empty URL hides the avatar with INVISIBLE rather than GONE, so it keeps its
        // space and the header layout does not shift.
        sharedViewModel.profileExposed.observe(viewLifecycleOwner, Observer { url ->
            binding.shapeableImageView.visibility =
                if (TextUtils.isEmpty(url)) View.INVISIBLE else View.VISIBLE
        })

        setClickListener()
        binding.titleThree.text = "版本代號：$VERSION_CODE"
    }

    private fun populateUIData(data: Account) {
        binding.apply {
            // Missing fields show "---" instead of blank text.
            titleTwo.text = data.fullName ?: "---"
            cardTwo.text = data.idNo ?: "---"
            cardThree.text = data.phoneNo ?: "---"
        }
    }

    private fun navigateToLoginPage() {
        val intent = Intent(activity, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, MainActivity
        // included, so Back on the login screen cannot return to signed-in pages.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun setClickListener() {
        binding.apply {
            buttonOne.setOnClickListener {
                (requireActivity() as MainActivity).showAlert(
                    "出現提示",
                    "確定要登出嗎？",
                    MyPageFragmentDirections.actionPageToLogin(true),
                )
            }
            buttonTwo.setOnClickListener {
                val legal = getString(R.string.Legal)
                (requireActivity() as MainActivity).showAlert(
                    "法律與隱私權", legal, MyPageFragmentDirections.actionPageToLogin(true),
                    "取消", "確認",
                )
            }
            cardTwo.setOnClickListener {
                val bundle = Bundle().apply {
                    putBoolean("isFromMyPage", true)
                }
                NavHostFragment.findNavController(this@MyPageFragment).navigate(R.id.verifyOneFragment, bundle)
            }
            iconOne.setOnClickListener {
                val bundle = Bundle().apply {
                    // The header and body are read from this view's own text and hint, so the
                    // detail page shows whatever the layout or binding put there.
                    putString("pageHeader", binding.iconOne.text.toString())
                    putString("pageContent", binding.iconOne.hint.toString())
                }
                NavHostFragment.findNavController(this@MyPageFragment).navigate(R.id.txtPageFragment, bundle)
            }
            cardThree.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("pageHeader", binding.cardThree.text.toString())
                    putString("pageContent", binding.cardThree.hint.toString())
                }
                NavHostFragment.findNavController(this@MyPageFragment).navigate(R.id.txtPageFragment, bundle)
            }
            cardFour.setOnClickListener {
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
                // cardOne works as a back button and pops this destination.
                NavHostFragment.findNavController(this@MyPageFragment).navigateUp()
            }
        }
    }
}
