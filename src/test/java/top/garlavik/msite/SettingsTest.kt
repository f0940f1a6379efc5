/*
 * Robolectric tests that drive the settings area of the app through its real views against the
 * stub server in `server`, checking both what the screens show and what the server ends up
 * holding. `settings()` signs in and walks from the home tab to MySettingFragment, and every test
 * starts from the screen it returns. The tests cover the notification switches, the security hub
 * and its sub-screens, removing a user from the blacklist, and the update download from the about
 * screen. The update tests change `webVersion`, `apkStatus` and `apkChunked` on the shared server
 * and set them back in `finally`, so later tests see them restored even when an assertion fails.
 */
package top.garlavik.msite

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import top.garlavik.msite.databinding.AboutFragmentBinding
import top.garlavik.msite.databinding.BlacklistCellBinding
import top.garlavik.msite.databinding.MySettingBinding
import top.garlavik.msite.databinding.MySettingSecurityBinding
import top.garlavik.msite.databinding.UserInfoFragmentBinding
import top.garlavik.msite.databinding.UserinfoMoreLayoutBinding
import top.garlavik.msite.stubserver.Peer
import java.io.File

class SettingsTest : AppTest() {
    /** A tap on a switch: it flips and reports the change (it has no click listener of its own). */
    private fun flip(sw: android.widget.CompoundButton) { Thread.sleep(520); sw.performClick(); settle(50) }


    /** Signs in and opens the settings screen: home page, my profile, its more panel, settings. */
    private fun settings(): Triple<MainActivity, top.garlavik.msite.stubserver.Account, MySettingFragment> {
        val (main, me) = signedIn()
        main.findViewById<BottomNavigationView>(R.id.bottomnav).selectedItemId = R.id.navigation_home
        // `single()` fails the test unless the current screen's view tree holds exactly one
        // HomePageLayout.
        val home = allViews(current(main)!!.requireView(), HomePageLayout::class.java).single()
        tap(home.findViewById(R.id.my_page_btn))
        val uf = waitScreen<UserInfoFragment>(main)
        val bar = UserInfoFragmentBinding.bind(uf.requireView())
        // toolBtn1 is tapped only once it is visible. The more panel is then read as the first
        // child of userInfoTopmoreview, so that tap must have put it there.
        waitFor("profile tools") { bar.toolBtn1.visibility == View.VISIBLE }
        tap(bar.toolBtn1)
        idleTouch()
        go(UserinfoMoreLayoutBinding.bind(bar.userInfoTopmoreview.getChildAt(0)).uimlSetting)
        val sf = waitScreen<MySettingFragment>(main)
        settle(1000)
        idleTouch()
        return Triple(main, me, sf)
    }

    @Test
    fun notificationSwitchesAreSavedOnServer() {
        // Returns the account as well as the screen, so the test can check the account's
        // server-side `switch` value after each flip.
        val (main, me, sf) = settings()
        val b = MySettingBinding.bind(sf.requireView())
        assertTrue(b.switch0.isChecked && b.switch1.isChecked && b.switch2.isChecked)
        flip(b.switch1)
        // `me.switch` holds the three switches as bits: switch0 as bit 0, switch1 as bit 1 and
        // switch2 as bit 2. All on is 7, and turning switch1 off leaves 7 - 2 = 5.
        waitFor("bit 1 cleared") { me.switch == 5 }
        waitFor("toast") { snacks(main).isNotEmpty() }
        flip(b.switch0)
        // 5 minus bit 0 (value 1) gives 4, binary 100.
        waitFor("bit 0 cleared") { me.switch == 4 }
        flip(b.switch1)
        // 4 plus bit 1 (value 2) gives 6, binary 110.
        waitFor("bit 1 set") { me.switch == 6 }
        settle(500)
        // the screen shows the saved state when opened again
        back(main); waitScreen<UserInfoFragment>(main)
        // Back returns to the profile screen, so the more panel is opened again from toolBtn1
        // without repeating the whole path in `settings()`.
        val bar = UserInfoFragmentBinding.bind(current(main)!!.requireView())
        tap(bar.toolBtn1)
        idleTouch()
        go(UserinfoMoreLayoutBinding.bind(bar.userInfoTopmoreview.getChildAt(0)).uimlSetting)
        val b2 = MySettingBinding.bind(waitScreen<MySettingFragment>(main).requireView())
        // The saved value 6 reads as switch0 off and switch1 and switch2 on, and the reopened
        // screen must show exactly that.
        assertEquals(listOf(false, true, true), listOf(b2.switch0.isChecked, b2.switch1.isChecked, b2.switch2.isChecked))
    }

    @Test
    fun securityHubShowsPhoneAndLeadsToItsScreens() {
        val (main, me, sf) = settings()
        go(MySettingBinding.bind(sf.requireView()).setSecurityBtn)
        val hub = waitScreen<MySafetyFragment>(main)
        idleTouch()
        val b = MySettingSecurityBinding.bind(hub.requireView())
        // The hub must show the signed-in account's phone number exactly as the server holds it.
        assertEquals(me.phone, b.securityPhoneTv.text.toString())
        // `b` is bound once to the hub's view. Each sub-screen is therefore left with back, and
        // the hub must be current again before the next button in `b` is tapped.
        go(b.securityChangephone); waitScreen<ChangePhoneFragment>(main); idleTouch(); back(main); waitScreen<MySafetyFragment>(main); idleTouch()
        go(b.securityChangepw); waitScreen<ChangePassWordFragment>(main); idleTouch(); back(main); waitScreen<MySafetyFragment>(main); idleTouch()
        go(b.securityDeleteAccountCv); waitScreen<DelAccountFragment>(main); idleTouch(); back(main); waitScreen<MySafetyFragment>(main); idleTouch()
        go(b.securityBlacklist); waitScreen<MyBlackListFragment>(main)
    }

    @Test
    fun blacklistListsAndRemovesUsers() {
        // Created before signing in. Its name "zqgagged" is what the blacklist cell must show.
        val other = server.addAccount(newPhone(), "secret1", "zqgagged")
        val (main, me, sf) = settings()
        // A second session logs in as the same account with "secret1" and sends an addgag request
        // targeting `other.id`, so the blacklist exists on the server before the screen loads it.
        Peer(server).login(me.phone, "secret1").data("addgag", "target" to other.id)
        go(MySettingBinding.bind(sf.requireView()).setSecurityBtn)
        go(MySettingSecurityBinding.bind(waitScreen<MySafetyFragment>(main).requireView()).securityBlacklist)
        val bl = waitScreen<MyBlackListFragment>(main)
        // Collects only BlackUserCell holders of RecyclerView children that are currently
        // attached, which is enough here because the list holds one row.
        fun cells() = allViews(bl.requireView(), RecyclerView::class.java)
            .flatMap { rv -> (0 until rv.childCount).mapNotNull { rv.getChildViewHolder(rv.getChildAt(it)) as? MyBlackListFragment.BlackUserCell } }
        waitFor("blacklisted user listed") { cells().size == 1 }
        val cell = BlacklistCellBinding.bind(cells().single().itemView)
        assertEquals("zqgagged", cell.blistCellName.text.toString())
        tap(cell.blistCellFree)
        // Removal is checked in two places: the account's gags on the server and the adapter's
        // datalist.
        waitFor("removed on server") { me.gags.isEmpty() }
        waitFor("removed from list") { bl.bladapter.datalist.isEmpty() }
        assertTrue(snacks(main).isNotEmpty())
    }

    @Test
    fun aboutShowsVersionAndDownloadsUpdate() {
        server.webVersion = "99.1"
        // `toByte()` wraps each index into a byte, so index 200 becomes -56. The downloaded file
        // can then be compared byte by byte.
        server.apkBytes = ByteArray(5000) { it.toByte() }
        try {
            val (main, _, sf) = settings()
            go(MySettingBinding.bind(sf.requireView()).mysettingAbout)
            val af = waitScreen<AboutFragment>(main)
            val b = AboutFragmentBinding.bind(af.requireView())
            assertTrue(b.aboutTv0.text.contains(CLIENT_VERSION))
            assertTrue(b.aboutWvTv.text.contains("99.1"))
            assertEquals(View.VISIBLE, b.aboutUpBtn.visibility)
            tap(b.aboutUpBtn)
            val apk = File(main.getExternalFilesDir("apks"), "msite.apk")
            // The download counts as finished once an ACTION_VIEW intent has been started.
            // `peekNextStartedActivity` leaves that intent in place.
            waitFor("installer started") { shadowOf(main.application).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
            assertArrayEquals(server.apkBytes, apk.readBytes())
            // After a successful download the progress text is hidden.
            assertEquals(View.GONE, b.aboutUpTv.visibility)
        } finally {
            server.webVersion = "0"
        }
    }

    @Test
    fun aboutUpdateFailsOnErrorStatusAndCompletesWhenSentChunked() {
        server.webVersion = "99.1"
        server.apkBytes = ByteArray(5000) { it.toByte() }
        // With status 500 the first download must end in the failure text rather than an install.
        server.apkStatus = 500
        try {
            val (main, _, sf) = settings()
            go(MySettingBinding.bind(sf.requireView()).mysettingAbout)
            val b = AboutFragmentBinding.bind(waitScreen<AboutFragment>(main).requireView())
            tap(b.aboutUpBtn)
            waitFor("failure shown") { b.aboutUpTv.text.toString() == "更新失败" }
            // the same apk sent chunked, with no length, completes
            server.apkStatus = 200; server.apkChunked = true
            tap(b.aboutUpBtn)
            waitFor("installer started") { shadowOf(main.application).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
            assertArrayEquals(server.apkBytes, File(main.getExternalFilesDir("apks"), "msite.apk").readBytes())
        } finally {
            // All three server fields are restored, including the two changed only by this test.
            server.webVersion = "0"; server.apkStatus = 200; server.apkChunked = false
        }
    }
}
