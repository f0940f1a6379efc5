/*
 * Hosts the guest-mode discover page: createView builds a DiscoverPageLayout and wires its
 * navigation actions, and setupView opens the current city from BASE_DM. Cities picked on the
 * search-city screen are saved and then shown. Leaving by the back button, system back or
 * canGoBack logs the account out and finishes the hosting activity.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.paperdb.Paper

import top.garlavik.msite.databinding.GuestFragmentBinding
import top.garlavik.msite.web.BASE_DM

class LLGuestFragment : LLNavRootFragment(), SearchCityFragment.SearchCityListener {
    /**
     * Assigned only in createView; setupView and cityChange read it, so they must not run before
     * createView or the lateinit access throws.
     */
    private lateinit var dplayout: DiscoverPageLayout

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(R.layout.guest_fragment, container, false)
        dplayout = DiscoverPageLayout(requireContext(), this)
        dplayout.navactiontosearch = R.id.action_LLGuesrFragment_to_searchFragment
        dplayout.navactiontosearchcity = R.id.action_LLGuesrFragment_to_searchCityFragment
        dplayout.navactiontodis2 = R.id.action_LLGuesrFragment_to_LLDiscoverFragment2
        val binding = GuestFragmentBinding.bind(root)
        binding.guestFlayout.addView(dplayout)
        binding.guestBackbtn.setOnClickListener { onBackPressed() }
        return root
    }
    
    override fun setupView(view: View) {
        dplayout.cityPageChangeTo(BASE_DM.currentcityadcode)
        addTagToFragmentManager("M_F")
    }
    
    override fun onStart() {
        darkStatusBarText(requireActivity())
        super.onStart()
    }
    
    override fun cityChange(adcode: String) {
        // The code is written to Paper under "cityadcode" before the page switches, so the pick is
        // stored as well as displayed.
        Paper.book().write("cityadcode", adcode)
        dplayout.cityPageChangeTo(adcode)
    }
    
    override fun canGoBack(): Boolean {
        onBackPressed()
        return false
    }
    
    override fun onBackPressed() {
        MainActivity.startDestination = R.id.loginFragment
        doOnLaunchLock(
            {
                logoutAccount(requireContext())
            }, finalblock = {
                requireActivity().apply {
                    finish()
                    overridePendingTransition(R.anim.leftin, R.anim.rightout)
                }
            }
        ) {}
    }
}
