/*
 * Robolectric tests for the profile screens and the screens reached from them. Each test seeds the
 * stub server with peers, posts, likes, follows or impressions, signs in to get a MainActivity and
 * the signed-in account, and then drives the UI with taps, typing and back presses. Each test
 * checks both the views on screen and what the stub server recorded, such as requests, follows,
 * gags, complaints and account fields. The private helpers must run in order: open a screen, wait
 * for its fragment, then wait for its data, before bindings are taken from the view tree. The scan
 * test adds a hand-built back camera, and the CameraFrame shadow hands a prepared JPEG to the
 * app's image reader.
 */
package top.garlavik.msite

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import top.garlavik.msite.databinding.SearchpageBinding
import top.garlavik.msite.databinding.UserInfoFragmentBinding
import top.garlavik.msite.databinding.UserInfoTopBinding
import top.garlavik.msite.databinding.UserinfoMoreLayoutBinding
import top.garlavik.msite.stubserver.Peer
import top.garlavik.msite.web.LLPostData

/**
 * Relies on the AppTest base for the stub server, peer(), signedIn() and the waiting and tapping
 * helpers used throughout.
 */
class ProfileTest : AppTest() {
    /**
     * Waits until the current screen's view tree holds at least n holders of type T, then returns
     * them. The reified type gives both the wait label and the lookup their class. The list is
     * read again after the wait, so it can hold more than n.
     */
    private inline fun <reified T : RecyclerView.ViewHolder> waitHolders(main: MainActivity, n: Int = 1): List<T> {
        waitFor("${T::class.simpleName} x$n") { holders<T>(current(main)!!.requireView()).size >= n }
        return holders(current(main)!!.requireView())
    }

    /**
     * Text of every TextView under root, as strings. Callers match result rows by the names the
     * rows show.
     */
    private fun texts(root: View) = allViews(root, TextView::class.java).map { it.text.toString() }

    /** The discover page's search button, then a submitted query. */
    private fun search(main: MainActivity, word: String): SearchFragment {
        // single() fails the test unless exactly one discover page is under the current screen, so
        // this must be called from the main screen.
        val dp = allViews(current(main)!!.requireView(), DiscoverPageLayout::class.java).single()
        tap(dp.binding.searchbtn)
        val sf = waitScreen<SearchFragment>(main)
        // Passing true submits the query like the keyboard's search key, so the app's submit
        // handling runs, not only a text change.
        SearchpageBinding.bind(sf.requireView()).searchpSv.setQuery(word, true)
        return sf
    }

    /** Opens [name]'s profile through a user search. */
    private fun openProfile(main: MainActivity, name: String): UserInfoFragment {
        search(main, name)
        // contains on the list of texts compares whole strings, so only a row showing exactly this
        // name is tapped, not one whose name merely starts with it.
        tap(waitHolders<SearchViewPageHolder.HolderSResult>(main).first { texts(it.itemView).contains(name) }.itemView)
        val uf = waitScreen<UserInfoFragment>(main)
        // The profile's top data arrives asynchronously; header bindings taken before it loads
        // would show empty counts.
        waitFor("profile data") { uf.isTopLoaded() }
        idleTouch()
        return uf
    }

    /**
     * mTopdata is a lateinit property, and reading it before it is set throws
     * UninitializedPropertyAccessException. Catching that exception turns "not loaded yet" into
     * false.
     */
    private fun UserInfoFragment.isTopLoaded() = try { mTopdata; true } catch (e: UninitializedPropertyAccessException) { false }
    /**
     * The header is inflated into the top layout at run time, so it is bound from that layout's
     * first child. This throws if no child has been added yet.
     */
    private fun top(uf: UserInfoFragment) = UserInfoTopBinding.bind(uf.userInfoToplayout.getChildAt(0))
    /**
     * Binds the fragment's root again on each call. It finds the same views the fragment shows, so
     * values read through it are current.
     */
    private fun bar(uf: UserInfoFragment) = UserInfoFragmentBinding.bind(uf.requireView())

    @Test
    fun searchUsersTopicsAndImpressionsWithHistory() {
        // The query zqfind is a prefix of the user name, the tag and the impression word, so one
        // search produces a hit on each of the three result pages.
        val p = peer("zqfinder")
        val post = p.addPost("tagged", tags = listOf("zqfindtopic"))
        p.addImpress(post, "zqfindmark")
        val (main, me) = signedIn()
        val sf = search(main, "zqfind")
        waitFor("user result") { holders<SearchViewPageHolder.HolderSResult>(sf.requireView()).any { texts(it.itemView).contains("zqfinder") } }
        // One submitted search leaves exactly one history entry on the account.
        assertEquals(listOf("zqfind"), me.searchHistory)
        // topics page: a result opens the result page of that tag
        sf.resultvp.selectPage(1, true)
        // The tag is matched with in rather than as a whole text, so a row whose text contains the
        // tag among other characters still counts.
        waitTimed("topic result") { holders<SearchViewPageHolder.HolderSResultText>(sf.requireView()).any { h -> texts(h.itemView).any { "zqfindtopic" in it } } }
        sf.resultvp.selectPage(2, true)
        waitTimed("impression result") { holders<SearchViewPageHolder.HolderSResultText>(sf.requireView()).any { h -> texts(h.itemView).any { "zqfindmark" in it } } }
        // Page 2 lists impressions; tapping the matching row opens the result page for that
        // impression word.
        go(holders<SearchViewPageHolder.HolderSResultText>(sf.requireView()).first { h -> texts(h.itemView).any { "zqfindmark" in it } }.itemView)
        waitScreen<LLSResultFragment>(main)
        // server.requests holds pairs of request name and JSON body. The result page must have
        // asked discover_post with the tapped word as impressword.
        waitFor("post of the impression") { server.requests.any { it.first == "discover_post" && it.second.get("impressword")?.asString == "zqfindmark" } }
        // the history is shown on the next visit, and a tap on it searches again
        idleTouch(); back(main); waitScreen<SearchFragment>(main); idleTouch(); back(main); waitScreen<MainFragment>(main)
        val dp = allViews(current(main)!!.requireView(), DiscoverPageLayout::class.java).single()
        go(dp.binding.searchbtn)
        val sf2 = waitScreen<SearchFragment>(main)
        // single() requires exactly one history row, the one left by the single search above.
        val hist = waitHolders<SearchFragment.SearchHistoryViewHolder>(main).single()
        assertTrue(texts(hist.itemView).contains("zqfind"))
        // Taps the history text in the first row of the history list; this runs the stored search
        // again.
        tap(SearchpageBinding.bind(sf2.requireView()).searchpRv0.getChildAt(0).findViewById(R.id.history_tv))
        // Only zqfinder matches the query, so the rerun shows one user result, and opening it must
        // land on that peer's profile.
        go(waitHolders<SearchViewPageHolder.HolderSResult>(main).single().itemView)
        assertEquals(p.id, waitScreen<UserInfoFragment>(main).infouserid)
    }

    @Test
    fun profileShowsHeaderCountsAndThreeTabs() {
        // Sets the account's introduction directly on the stub server so the header's intro line
        // has a known value.
        val p = peer("zqshown")
        server.account(p.id)!!.introduce = "hello intro"
        // Creates two own posts, a post by another peer that p likes, and one impression on p's
        // first post. The header should therefore read 2 posts, 1 liked and 1 impression.
        val posts = (1..2).map { p.addPost("mine $it") }
        val other = peer("zqother")
        val liked = other.addPost("liked one")
        p.like(liked)
        other.addImpress(posts[0], "zqimp")
        val (main, _) = signedIn()
        val uf = openProfile(main, "zqshown")
        val t = top(uf)
        assertEquals("zqshown", bar(uf).userInfoName.text.toString())
        assertEquals("hello intro", t.userInfoTopIntro.text.toString())
        // Counts are checked as the leading digit of each button's text, since the text may carry
        // more than the number.
        assertTrue(t.userInfoTopPhotobtn.text.startsWith("2"))
        assertTrue(t.userInfoTopFavourbtn.text.startsWith("1"))
        assertTrue(t.userInfoTopImpressbtn.text.startsWith("1"))
        // Own posts are listed newest first. Posts created in the order [1, 2] must show as [2,
        // 1], which is posts.reversed().
        waitFor("own posts") { pageIds(uf, 0) == posts.reversed() }
        tap(t.userInfoTopFavourbtn)
        // The favour button switches showphototype to 1, and page 1 must list just the liked post.
        waitFor("liked posts tab") { uf.showphototype == 1 && pageIds(uf, 1) == listOf(liked) }
        tap(t.userInfoTopImpressbtn)
        // The impressions tab uses its own holder type; the row must show the impression word.
        waitFor("impressions tab") { holders<UserInfoFragmentPostPageHolder.UserInfoImpressPostViewHolder>(uf.requireView()).any { texts(it.itemView).contains("zqimp") } }
    }

    /**
     * Post ids shown on one tab: holders are kept only when their index equals page, and items
     * other than LLPostData in each adapter list are dropped.
     */
    private fun pageIds(uf: UserInfoFragment, page: Int): List<Long> =
        holders<UserInfoFragmentPostPageHolder>(uf.requireView()).filter { it.index == page }
            .flatMap { it.adapter2.datalist.filterIsInstance<LLPostData>().map { d -> d.postid } }

    /**
     * The single home page under the current screen; it throws if home is not part of the shown
     * view tree.
     */
    private fun home(main: MainActivity) = allViews(current(main)!!.requireView(), HomePageLayout::class.java).single()
    /**
     * Post ids in the follow feed, read from the home page's holder with index 0. Items that are
     * not PostMedianData are skipped.
     */
    private fun followFeed(main: MainActivity): List<Long> =
        holders<FollowPostHolder>(home(main)).filter { it.index == 0 }
            .flatMap { it.adapterpost.datalist.filterIsInstance<PostMedianData>().map { d -> d.pd.postid } }

    /** My own profile from the home page's avatar button. */
    private fun myProfile(main: MainActivity): UserInfoFragment {
        // The avatar button on the home page opens the signed-in user's own profile.
        go(home(main).findViewById(R.id.my_page_btn))
        val uf = waitScreen<UserInfoFragment>(main)
        waitFor("my profile data") { uf.isTopLoaded() }
        idleTouch()
        return uf
    }

    /**
     * Opens the profile's more menu with toolbar button 1 and binds the menu inflated as the more
     * view's first child. Each call taps again, so every use takes a fresh binding.
     */
    private fun more(uf: UserInfoFragment): UserinfoMoreLayoutBinding {
        tap(bar(uf).toolBtn1)
        idleTouch()
        return UserinfoMoreLayoutBinding.bind(bar(uf).userInfoTopmoreview.getChildAt(0))
    }

    private fun backTo(main: MainActivity, cls: Class<*>) {
        // Presses back until the current fragment is an instance of cls, pausing 200 ms after each
        // press and settling once at the end.
        while (!cls.isInstance(current(main))) { back(main); settle(200) }
        settle()
    }

    @Test
    fun followAndUnfollowChangeCountsAndFollowFeed() {
        val p = peer("zqfollowed")
        val post = p.addPost("followed post")
        val (main, me) = signedIn()
        p.follow(me.id)
        val uf = openProfile(main, "zqfollowed")
        assertTrue(top(uf).userInfoTopFriendsbtn.text.startsWith("0"))
        // On another user's profile, toolbar button 2 toggles following. The account's follows map
        // is the proof that it was saved.
        tap(bar(uf).toolBtn2)
        waitFor("follow saved") { me.follows.containsKey(p.id) }
        waitFor("friend count") { top(uf).userInfoTopFriendsbtn.text.startsWith("1") }
        backTo(main, MainFragment::class.java)
        // Selecting the home tab shows the home page, whose follow feed is checked next.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomnav).selectedItemId = R.id.navigation_home
        // the user pulls the follow feed down to refresh it
        waitFor("follow feed page") { holders<FollowPostHolder>(home(main)).any { it.index == 0 } }
        // autoRefresh starts the SmartRefreshLayout refresh as a pull-down gesture would, so the
        // feed reloads after the follow.
        holders<FollowPostHolder>(home(main)).first { it.index == 0 }.itemView
            .findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.pl0_srlayout).autoRefresh()
        // The feed must hold exactly the followed peer's one post.
        waitTimed("post in follow feed") { followFeed(main) == listOf(post) }
        val uf2 = openProfile(main, "zqfollowed")
        // The same button now unfollows, and the friends count returns to 0.
        tap(bar(uf2).toolBtn2)
        waitFor("unfollow saved") { !me.follows.containsKey(p.id) }
        waitFor("friend count back") { top(uf2).userInfoTopFriendsbtn.text.startsWith("0") }
    }

    @Test
    fun blacklistUnblacklistAndReportUser() {
        val p = peer("zqblack")
        val (main, me) = signedIn()
        val uf = openProfile(main, "zqblack")
        // The more menu's blacklist entry adds the user to the account's gags, and a message is
        // shown.
        tap(more(uf).uimlBlack)
        waitFor("gag saved") { me.gags == setOf(p.id) }
        waitFor("toast") { snacks(main).isNotEmpty() }
        // After the change the profile reloads, and its top data reports igag.
        waitFor("profile reloaded as gagged") { uf.mTopdata.igag }
        // following a blacklisted user is refused on the phone
        val sent = server.requests.size
        tap(bar(uf).toolBtn2)
        settle()
        assertTrue(server.requests.drop(sent).none { it.first == "alterfollow" })
        assertTrue(me.follows.isEmpty())
        // A second tap on the same entry removes the user from gags, and the reloaded profile
        // clears igag.
        tap(more(uf).uimlBlack)
        waitFor("gag removed") { me.gags.isEmpty() && !uf.mTopdata.igag }
        // report the user
        tap(more(uf).uimlComplaint)
        val cf = waitScreen<LLComplaintFragment>(main)
        val cb = top.garlavik.msite.databinding.ComplaintLayoutBinding.bind(cf.requireView())
        // Sending with no reason chosen is refused with a message, and no complaint reaches the
        // server.
        tap(cb.sendBtn)
        waitFor("empty report refused") { snacks(main).isNotEmpty() }
        assertTrue(server.complaints.none { it.user == me.id })
        // Reason box 2 with custom text gives complainttype 2. A user report has targettype 1,
        // with both receiver and target set to the user's id.
        cb.ccb2.isChecked = true
        type(cb.customEt, "spam account")
        tap(cb.sendBtn)
        waitFor("report saved") { server.complaints.any { it.user == me.id } }
        val c = server.complaints.single { it.user == me.id }
        assertEquals(p.id, c.receiver); assertEquals(p.id, c.target); assertEquals(1, c.targettype)
        assertEquals(2, c.complainttype); assertEquals("spam account", c.text)
        // After a successful send, the complaint screen returns to the profile.
        waitScreen<UserInfoFragment>(main)
    }

    @Test
    fun postTabCellOpensPostList() {
        val p = peer("zqposts")
        val posts = (1..3).map { p.addPost("list post $it") }
        val (main, _) = signedIn()
        val uf = openProfile(main, "zqposts")
        // Three posts give three grid cells; the wait needs exactly three.
        waitFor("grid") { holders<UserInfoFragmentPostPageHolder.SSImageViewHolder>(uf.requireView()).size == 3 }
        // Taps the second cell (index 1). The opened list still holds all three posts, newest
        // first: created [1, 2, 3], listed [3, 2, 1].
        val cell = holders<UserInfoFragmentPostPageHolder.SSImageViewHolder>(uf.requireView()).first { it.index == 1 }
        tap(cell.itemView.findViewById(R.id.ssiv_iv))
        val pf = waitScreen<UserInfoPostFragment>(main)
        val shown = holders<PMViewHolder2>(pf.requireView())
        assertTrue(shown.isNotEmpty())
        val rv = pf.requireView().findViewById<RecyclerView>(R.id.uipf_rv)
        val ids = (rv.adapter as LLAdapter).datalist.filterIsInstance<PostMedianData>().map { it.pd.postid }
        assertEquals(posts.reversed(), ids)
    }

    @Test
    fun followFansAndFriendListsOpenProfiles() {
        val a = peer("zqfriend"); val b = peer("zqfan")
        val (main, me) = signedIn()
        a.follow(me.id); b.follow(me.id)
        val uf = openProfile(main, "zqfriend")
        tap(bar(uf).toolBtn2)
        waitFor("follow saved") { me.follows.containsKey(a.id) }
        backTo(main, MainFragment::class.java)
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomnav).selectedItemId = R.id.navigation_home
        val mine = myProfile(main)
        // Usernames from the adapter of the first RecyclerView under userlist_rrv on the current
        // screen. It is re-read on each call because the list loads asynchronously.
        fun listed(): List<String> = (current(main)!!.requireView().findViewById<View>(R.id.userlist_rrv).let { allViews(it, RecyclerView::class.java).first().adapter as LLAdapter })
            .datalist.filterIsInstance<top.garlavik.msite.web.UserDataModel>().map { it.username }
        tap(more(mine).uimlFollowTv)
        waitScreen<GenericUserListFragment>(main)
        waitFor("follow list") { listed().contains("zqfriend") }
        assertFalse(listed().contains("zqfan"))
        back(main); waitScreen<UserInfoFragment>(main)
        tap(more(mine).uimlFansTv)
        waitScreen<GenericUserListFragment>(main)
        waitFor("fans list") { listed().containsAll(listOf("zqfriend", "zqfan")) }
        back(main); waitScreen<UserInfoFragment>(main)
        // The header's friends button opens the same generic user list, filled with mutual
        // follows.
        go(top(mine).userInfoTopFriendsbtn)
        waitScreen<GenericUserListFragment>(main)
        waitFor("friends list") { listed() == listOf("zqfriend") }
        // The single friend row opens that friend's profile, checked by its user id.
        go(holders<GenericUserListFragment.UserListViewHolder>(current(main)!!.requireView()).single().itemView)
        waitFor("friend's profile") { (current(main) as? UserInfoFragment)?.infouserid == a.id }
    }

    @Test
    fun likedRecordsOpenTheLiker() {
        val p = peer("zqliker")
        val (main, me) = signedIn()
        // Posts as the signed-in account through a separate server-side login with the same phone,
        // so the post is mine without going through the post screens.
        val mine = Peer(server).login(me.phone, "secret1").addPost("my post")
        p.like(mine)
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomnav).selectedItemId = R.id.navigation_home
        val uf = myProfile(main)
        go(top(uf).userInfoTopBelikebtn)
        val lf = waitScreen<LikedRecordFragment>(main)
        val row = waitHolders<LikedRecordFragment.LikedRecordHolder>(main).single()
        assertEquals("zqliker", row.itemView.findViewById<TextView>(R.id.lrc_nametv).text.toString())
        // The record links back to the liked post by its id.
        assertEquals(mine, row.data.idpost)
        go(row.itemView)
        waitFor("liker's profile") { (current(main) as? UserInfoFragment)?.infouserid == p.id }
    }

    @Test
    fun myQrCodeEncodesMyAccount() {
        val (main, me) = signedIn()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomnav).selectedItemId = R.id.navigation_home
        // On one's own profile, toolbar button 3 opens the QR code screen.
        go(bar(myProfile(main)).toolBtn3)
        val qf = waitScreen<QRCodeFragment>(main)
        val iv = qf.requireView().findViewById<android.widget.ImageView>(R.id.qriv)
        waitFor("qr image") { (iv.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null }
        // The code encodes sitephoto:uid:<id>:<name>, the same form the scan test encodes for the
        // scanner to read.
        assertEquals("sitephoto:uid:${me.id}:${me.name}", decodeQr((iv.drawable as android.graphics.drawable.BitmapDrawable).bitmap))
        assertEquals(me.name, qf.requireView().findViewById<TextView>(R.id.qr_nametv).text.toString())
    }

    /**
     * Copies the bitmap's ARGB pixels row by row (stride equal to width) into a luminance source.
     * It then binarizes with HybridBinarizer and decodes one QR code; the reader throws when none
     * is found, which fails the test.
     */
    private fun decodeQr(bmp: android.graphics.Bitmap): String {
        val px = IntArray(bmp.width * bmp.height)
        bmp.getPixels(px, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        val src = com.google.zxing.RGBLuminanceSource(bmp.width, bmp.height, px)
        return com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(src))).text
    }

    @Test
    fun editProfileNameAndIntroductionSavedOnServer() {
        val (main, me) = signedIn("zqbefore")
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomnav).selectedItemId = R.id.navigation_home
        val uf = myProfile(main)
        go(bar(uf).toolBtn4)
        val ef = waitScreen<EditSelfFragment>(main)
        val b = top.garlavik.msite.databinding.EditselfFragmentBinding.bind(ef.requireView())
        assertEquals("zqbefore", b.editselfNameEt.text.toString())
        // nothing changed: the screen closes without a request
        val sent = server.requests.size
        go(b.editselfOkbtn)
        waitScreen<UserInfoFragment>(main)
        assertTrue(server.requests.drop(sent).none { it.first == "changeuserinfo" })
        // The editor is reopened from the profile now on screen, which is a new fragment.
        go(bar(current(main) as UserInfoFragment).toolBtn4)
        val b2 = top.garlavik.msite.databinding.EditselfFragmentBinding.bind(waitScreen<EditSelfFragment>(main).requireView())
        type(b2.editselfNameEt, "zqafter")
        type(b2.editselfInfoet, "new intro")
        tap(b2.editselfOkbtn)
        // The account on the stub server must hold both new values before the profile is checked.
        waitFor("saved on server") { me.name == "zqafter" && me.introduce == "new intro" }
        val back = waitScreen<UserInfoFragment>(main)
        // refreshOnline reloads the profile from the server, so the header's name reflects the
        // saved change.
        back.refreshOnline()
        waitFor("profile shows the new name") { bar(back).userInfoName.text.toString() == "zqafter" }
    }

    @Test
    fun reportAPostFromTheProfilePostList() {
        val p = peer("zqreported")
        val post = p.addPost("bad post")
        val (main, me) = signedIn()
        val uf = openProfile(main, "zqreported")
        tap(waitHolders<UserInfoFragmentPostPageHolder.SSImageViewHolder>(main).single().itemView.findViewById(R.id.ssiv_iv))
        val pf = waitScreen<UserInfoPostFragment>(main)
        // The post's more button opens its menu; the report button is then looked up in the
        // post-list screen's view tree after settling.
        tap(holders<PMViewHolder2>(pf.requireView()).single().itemView.findViewById(R.id.post_median_user_more))
        settle()
        tap(pf.requireView().findViewById(R.id.pml_report_btn))
        val cf = waitScreen<LLComplaintFragment>(main)
        val cb = top.garlavik.msite.databinding.ComplaintLayoutBinding.bind(cf.requireView())
        // The complaint screen names the poster in its target text.
        assertTrue(cb.targetText.text.contains("zqreported"))
        cb.ccb1.isChecked = true
        tap(cb.sendBtn)
        waitFor("report saved") { server.complaints.any { it.user == me.id } }
        val c = server.complaints.single { it.user == me.id }
        // A post report has targettype 2, with the post id as target and the poster as receiver.
        // Reason box 1 gives complainttype 1.
        assertEquals(p.id, c.receiver); assertEquals(post, c.target); assertEquals(2, c.targettype); assertEquals(1, c.complainttype)
        waitScreen<UserInfoPostFragment>(main)
    }

    /** The back camera of a phone: one output size for the preview texture and for JPEG stills. */
    private fun addBackCamera(main: MainActivity) {
        // Builds camera characteristics by hand: one 640x480 size for two output formats, each
        // with the same frame duration, registered as camera "0" facing back.
        val cm = main.getSystemService(android.hardware.camera2.CameraManager::class.java)
        val chars = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics()
        val sc = android.hardware.camera2.params.StreamConfiguration::class.java
        val sd = android.hardware.camera2.params.StreamConfigurationDuration::class.java
        val confs = arrayOf(0x22, 0x21).map { f ->
            android.hardware.camera2.params.StreamConfiguration(f, 640, 480, false)
        }.toTypedArray()
        val durs = arrayOf(0x22, 0x21).map { f ->
            android.hardware.camera2.params.StreamConfigurationDuration(f, 640, 480, 33333333L)
        }.toTypedArray()
        // Zero-length arrays of the two configuration classes fill the constructor slots for
        // streams not offered.
        val none = java.lang.reflect.Array.newInstance(sc, 0); val noneD = java.lang.reflect.Array.newInstance(sd, 0)
        // The map's constructor is picked by its parameter count of 19. The configs and durations
        // fill the first three slots, and empty arrays, nulls and false fill the rest.
        val map = android.hardware.camera2.params.StreamConfigurationMap::class.java.constructors.first { it.parameterCount == 19 }
            .newInstance(confs, durs, durs, none, noneD, noneD, none, noneD, noneD, none, noneD, noneD, none, noneD, noneD,
                null, null, false, false) as android.hardware.camera2.params.StreamConfigurationMap
        shadowOf(chars).set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(chars).set(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
        shadowOf(cm).addCamera("0", chars)
    }

    /**
     * The CameraFrame shadow applies to this test only, so images read from the reader carry
     * CameraFrame.jpeg.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = [CameraFrame::class])
    fun scanAnAccountQrCodeOpensThatProfile() {
        val p = peer("zqscanned")
        val (main, _) = signedIn()
        addBackCamera(main)
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomnav).selectedItemId = R.id.navigation_home
        val uf = myProfile(main)
        // camera permission refused: a message, no scan screen
        tap(bar(uf).toolBtn2)
        val asked = shadowOf(main).lastRequestedPermission
        // Answers the last permission request with a denial by calling the activity's result
        // callback directly; a message appears, and the profile stays on screen.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        waitFor("refusal") { snacks(main).isNotEmpty() }
        assertTrue(current(main) is UserInfoFragment)
        // With the permission granted at application level, the same button now opens the scan
        // screen.
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA)
        tap(bar(uf).toolBtn2)
        val sf = waitScreen<QRCodeScanFragment>(main)
        val zxv = sf.requireView().findViewById<LLZxingView>(R.id.qrs_zxv)
        // the device's preview texture comes up: the view opens the back camera and starts its stills
        val tv = zxv.findViewById<android.view.TextureView>(R.id.zxing_texturev)
        // Gives the preview view a surface texture and calls its listener as the framework would
        // once the texture is ready, at 480x640.
        val st = android.graphics.SurfaceTexture(0)
        tv.setSurfaceTexture(st)
        tv.surfaceTextureListener!!.onSurfaceTextureAvailable(st, 480, 640)
        // imagereader is private in LLZxingView, so it is read by reflection to know when the
        // capture session has created its reader.
        val readerField = LLZxingView::class.java.getDeclaredField("imagereader").apply { isAccessible = true }
        waitFor("camera session") { readerField.get(zxv) != null }
        settle(800)
        // the camera delivers a still showing the account's QR code
        val qr = cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode("sitephoto:uid:${p.id}:zqscanned", 400)
        val out = java.io.ByteArrayOutputStream()
        val framed = android.graphics.Bitmap.createBitmap(480, 480, android.graphics.Bitmap.Config.ARGB_8888)
        android.graphics.Canvas(framed).apply { drawColor(android.graphics.Color.WHITE); drawBitmap(qr, 40f, 40f, null) }
        framed.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out)
        // Must be set before the frame is posted, because the shadowed plane reads this field when
        // the app opens the image.
        CameraFrame.jpeg = out.toByteArray()
        val surface = (readerField.get(zxv) as android.media.ImageReader).surface
        // Locking and posting the reader's surface signals a new frame, which the app reads
        // through CameraFrame's plane and decodes.
        surface.unlockCanvasAndPost(surface.lockCanvas(null))
        waitFor("scanned profile") { (current(main) as? UserInfoFragment)?.infouserid == p.id }
        // back on the scanner, its preview comes up again and captures anew
        back(main)
        val zxv2 = waitScreen<QRCodeScanFragment>(main).requireView().findViewById<LLZxingView>(R.id.qrs_zxv)
        val tv2 = zxv2.findViewById<android.view.TextureView>(R.id.zxing_texturev)
        val st2 = android.graphics.SurfaceTexture(0)
        tv2.setSurfaceTexture(st2)
        tv2.surfaceTextureListener!!.onSurfaceTextureAvailable(st2, 480, 640)
        settle(800)
        // After restarting its preview, the scanner stays on screen, since no new QR frame was
        // posted.
        assertTrue(current(main) is QRCodeScanFragment)
    }
}

/** A still from the stand-in camera: its single plane holds [jpeg]. */
@org.robolectric.annotation.Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class CameraFrame : org.robolectric.shadows.ShadowImageReader.ShadowSurfaceImage() {
    /**
     * Static and shared by every instance; it starts empty and is set by the scan test before a
     * frame is posted.
     */
    companion object { @JvmStatic var jpeg = ByteArray(0) }

    /**
     * Returns one plane over the JPEG bytes, with row and pixel strides of 0 as for JPEG images.
     */
    @org.robolectric.annotation.Implementation
    protected fun getPlanes(): Array<android.media.Image.Plane> = arrayOf(object : android.media.Image.Plane() {
        override fun getRowStride() = 0
        override fun getPixelStride() = 0
        // ByteBuffer.wrap shares the array without copying, so the plane shows whatever jpeg holds
        // when it is called.
        override fun getBuffer(): java.nio.ByteBuffer = java.nio.ByteBuffer.wrap(jpeg)
    })
}
