/*
 * Shows a bottom-navigation screen that stacks a home page layout and a discover page layout in
 * one container and switches between them by visibility. It also receives callbacks for city
 * search results, post-list actions and incoming messages. The post-more and add-impression
 * overlays and the image detail adapter are wired up in createView. setupView, onResume and the
 * callbacks all use those lateinit fields, so createView must run first. The fragment listens to
 * the message manager only between onStart and onStop, and each message it receives rechecks the
 * home page red point.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.paperdb.Paper
import kotlinx.coroutines.delay
import top.garlavik.msite.databinding.MainBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.SubMsgData

class MainFragment : LLNavRootFragment(), SearchCityFragment.SearchCityListener, PMViewHolder.PostsAction,
    LLMessageManager.OnRecvMessage {
    private lateinit var hplayout: HomePageLayout
    private lateinit var dplayout: DiscoverPageLayout
    private var bn: BottomNavigationView? = null
    private lateinit var postmoreview: LLPostMoreView
    private lateinit var postaddimpressview: LLPostAddImpressView
    private lateinit var imagedetailadapter: ImageDetailFragment.ImageDetailAdapter
    fun goToAddPost() {
        ChoosePhotoFragment.navFrom(this, R.id.action_mainFragment_to_choosePhotoGraph)
    }


    override fun onStart() {
        super.onStart()
        // Registering here and removing in onStop means onRecvMessages fires only while the
        // fragment is started.
        MSGMANAGER.delegates.add(this)
    }

    override fun onStop() {
        super.onStop()
        MSGMANAGER.delegates.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // imagedetailadapter is lateinit and assigned in createView, so this depends on the view
        // having been created before resume.
        imagedetailadapter.clean()
    }

    override fun cityChange(adcode: String) {
        // The chosen adcode is stored under "cityadcode" before the discover page switches to that
        // city.
        Paper.book().write("cityadcode", adcode)
        dplayout.cityPageChangeTo(adcode)
    }

    private var canexit = false

    override fun canGoBack(): Boolean {
        canexit = true
        // Going back resets the current city adcode to "0", and the method always returns true.
        BASE_DM.currentcityadcode = "0"
        canexit = false
        return true
    }

    private suspend fun keepCanExitForDelay() {
        canexit = true
        delay(2400)
    }

    private fun clearCanExit(unit: Unit) {
        canexit = false
    }

    /**
     * Holds the id of the nav item now shown; starting at 0 means the first real selection never
     * matches and always goes through.
     */
    private var selectid = 0
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = inflater.inflate(
            R.layout.main,
            container,
            false
        )
        hplayout = HomePageLayout(requireContext(), this)
        dplayout = DiscoverPageLayout(requireContext(), this)
        dplayout.navactiontosearch = R.id.action_mainFragment_to_searchFragment
        dplayout.navactiontosearchcity = R.id.action_mainFragment_to_searchCityFragment
        dplayout.navactiontodis2 = R.id.action_mainFragment_to_LLDiscoverFragment2
        val bd = MainBinding.bind(v)
        bd.fragmentlayout.addView(hplayout)
        // Both pages sit in the same container, and only visibility decides which one is seen.
        bd.fragmentlayout.addView(dplayout)
        bn = bd.bottomnav
        // Clears the bar's inset listener, so window insets do not change its padding.
        bn?.setOnApplyWindowInsetsListener(null)

        postmoreview = bd.mainPostmorev
        // The post-more view and the add-impression view share one mask view as their backdrop.
        postmoreview.maskbg = bd.mainMaskv
        postmoreview.fragment = this
        postaddimpressview = bd.mainPostaddimpressv
        postaddimpressview.fragment = this
        postaddimpressview.maskbg = bd.mainMaskv
        imagedetailadapter = ImageDetailFragment.ImageDetailAdapter(requireContext(), hplayout.rootlayout)
        return v
    }

    override fun setupView(view: View) {
        // Returning false leaves the highlighted item unchanged: the plus item opens the add-post
        // flow instead of becoming selected.
        bn?.setOnItemSelectedListener {
            if (it.itemId == R.id.navigation_plus) {
                goToAddPost()
                return@setOnItemSelectedListener false
            }
            // Tapping the tab that is already shown does nothing. For example, a second tap on
            // discover finds selectid equal to its id and returns false.
            if (selectid == it.itemId) return@setOnItemSelectedListener false

            // Both pages are hidden first, so exactly one becomes visible for home or discover.
            // Any other id leaves both hidden and returns false.
            hplayout.setVisibility(View.INVISIBLE)
            dplayout.setVisibility(View.INVISIBLE)
            selectid = it.itemId
            when (selectid) {
                R.id.navigation_home -> {
                    hplayout.setVisibility(View.VISIBLE)
                }
                R.id.navigation_discover -> {
                    dplayout.setVisibility(View.VISIBLE)
                }
                else -> return@setOnItemSelectedListener false
            }
            return@setOnItemSelectedListener true
        }
        // Selecting discover here runs the listener above. Since selectid is still 0, the discover
        // page becomes visible on first setup.
        bn?.setSelectedItemId(R.id.navigation_discover)
        addTagToFragmentManager("M_F")
        dplayout.cityPageChangeTo(BASE_DM.currentcityadcode)
    }

    override fun adjustView(view: View) {
        printInfo("main fragment adjust")
        darkStatusBarText(requireActivity())
        imagedetailadapter.ivvpReturnSelect(this)
        hplayout.loadMyAvatar()
        hplayout.updatePage()
        hplayout.checkRedPoint()
    }

    override fun actionToImpressRecordid(holder: PMViewHolder) {
        postaddimpressview.show(holder)
    }
    /**
     * These overrides give PMViewHolder the navigation action ids to use from this fragment for
     * each post destination.
     */
    override fun actionToUserHomeid(): Int {
        return R.id.action_mainFragment_to_userInfoFragment
    }
    override fun actionClickPost(ivvp: LLViewPager, urls: List<String>) {
        imagedetailadapter.gotoImageDetail(this, ivvp, urls, R.id.action_mainFragment_to_imageDetailFragment)
    }

    override fun actionPostMore(pmd: PostMedianData) {
        postmoreview.show(pmd)
    }

    override fun actionPostComplaint(): Int {
        return R.id.action_mainFragment_to_LLComplaintFragment
    }

    override fun actionPostEdit(): Int {
        return R.id.action_mainFragment_to_LLEditPostFragment
    }

    override fun actionToLeaveWordLineid(): Int {
        return R.id.action_mainFragment_to_LLLeaveWordLineFragment
    }

    override fun actionToSResult(): Int {
        return R.id.action_mainFragment_to_LLSResultFragment
    }

    override fun onRecvMessages(smd: SubMsgData) {
        hplayout.checkRedPoint()
    }

}
