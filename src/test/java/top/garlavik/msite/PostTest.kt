/*
 * Robolectric tests that drive the app's post screens against a server fake, covering the discover
 * feed, the post list opened from a discover tile, likes and impression words, the post menu,
 * own-post editing and deletion, the home follow feed, the image viewer, tag result pages and the
 * leave-word box. Each test seeds accounts and posts through Peer or server, signs in, then taps
 * views reached by view binding or by searching the view tree. It waits on conditions before
 * asserting on both the adapters' data lists and the server's recorded state and requests. The
 * private helpers chain together: openPostList signs in, picks a city and calls openDiscoverTile,
 * and rowOf, row and moreView then reach into the opened list. Ids are read from adapter data
 * lists rather than from drawn views, so they include loaded rows that are off screen.
 */
package top.garlavik.msite

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import top.garlavik.msite.databinding.DiscoverPage2Binding
import top.garlavik.msite.databinding.DiscoverPostCellBinding
import top.garlavik.msite.databinding.SearchResultBinding
import top.garlavik.msite.databinding.HomePageBinding
import top.garlavik.msite.databinding.ImagedetailLayoutBinding
import top.garlavik.msite.databinding.TagcardLayoutBinding
import top.garlavik.msite.databinding.LeavewordboxCellBinding
import top.garlavik.msite.databinding.PostMedianBinding
import top.garlavik.msite.databinding.PostMoreLayoutBinding
import top.garlavik.msite.databinding.PostAddimpressLayoutBinding
import top.garlavik.msite.databinding.EditpostLayoutBinding
import top.garlavik.msite.databinding.PromptLayoutBinding
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import top.garlavik.msite.stubserver.Peer
import top.garlavik.msite.web.LLPostData

class PostTest : AppTest() {
    /**
     * single() throws unless exactly one DiscoverPageLayout sits under the current fragment's
     * view, and current(main)!! throws when no fragment is current, so callers fail at once off
     * the discover page.
     */
    private fun dplayout(main: MainActivity) = allViews(current(main)!!.requireView(), DiscoverPageLayout::class.java).single()

    /** Post ids shown on the discover page's tab [tab]. */
    private fun discoverIds(main: MainActivity, tab: Int): List<Long> {
        val vp = dplayout(main).binding.dpVp
        // A tab's page is a view holder only once it is bound; until then the soft cast yields an
        // empty list, so waitFor conditions built on this return false instead of throwing.
        val h = vp.findViewHolderForAdapterPosition(tab) as? DiscoverPageViewHolder ?: return emptyList()
        // Only LLPostData items are kept, in adapter order, so any other item kinds in the list
        // are ignored.
        return h.adapter2.datalist.filterIsInstance<LLPostData>().map { it.postid }
    }

    @Test
    fun discoverFeedByCityTypeAndSortWithPaging() {
        val peer = peer("poster")
        val city = "110108"
        // Twelve posts with no type given in the chosen city; later assertions expect them newest
        // first.
        val mine = (1..12).map { peer.addPost("hd $it", city = city) }
        val other = peer.addPost("type1", city = city, type = 1)
        // A post in another city, which must not show up in any tab.
        peer.addPost("elsewhere", city = "310101")
        val people = peer.addPost("people", city = city, type = 2)
        val (main, _) = signedIn()
        val dp = dplayout(main)
        pickCity(main, dp.binding.cityBtn, "海淀", city)
        // the 人影 tab, tapped while the city's first page is still loading, gets its own posts
        tap(allViews(dp.binding.posttypeTabLayout, PostTypeTitleView::class.java)[2])
        // Tab index 2 is compared by equality with the one type = 2 post, so the same city's other
        // posts must be filtered out.
        waitFor("人影 tab") { discoverIds(main, 2) == listOf(people) }
        tap(allViews(dp.binding.posttypeTabLayout, PostTypeTitleView::class.java)[0])
        waitScreen<MainFragment>(main)
        // Uses >= rather than == so the condition holds even if more rows arrive; the exact list
        // is asserted next.
        waitFor("12 posts of the city") { discoverIds(main, 0).size >= 12 }
        // Expects newest first with the typed posts and the other city's post left out, e.g. the
        // ids of "hd 12" down to "hd 1".
        assertEquals(mine.reversed(), discoverIds(main, 0))
        // server.requests holds (endpoint name, JSON body) pairs; the last discover_post body must
        // carry the chosen city.
        assertEquals("110108", server.requests.last { it.first == "discover_post" }.second.get("city").asString)
        // the second type tab
        tap(allViews(dp.binding.posttypeTabLayout, PostTypeTitleView::class.java)[1])
        waitFor("type tab") { discoverIds(main, 1) == listOf(other) }
        tap(allViews(dp.binding.posttypeTabLayout, PostTypeTitleView::class.java)[0])
        // hottest first: the oldest post gets a like
        peer("fan").like(mine[0])
        // After one like on mine[0], the hot order must put the oldest post first.
        tap(dp.binding.dpageSortbtn)
        waitFor("hot order") { discoverIds(main, 0).firstOrNull() == mine[0] }
        // Reordering must keep all 12 posts, with none dropped or repeated.
        assertEquals(12, discoverIds(main, 0).size)
    }

    private fun openDiscoverTile(main: MainActivity, index: Int): LLDiscoverFragment2 {
        val vp = dplayout(main).binding.dpVp
        // Unlike discoverIds this cast is hard, so it throws if tab 0's page is not bound yet.
        val h = vp.findViewHolderForAdapterPosition(0) as DiscoverPageViewHolder
        val rv = allViews(h.itemView, RecyclerView::class.java).first()
        // The tile at index may not be laid out yet; the !! on the next line depends on this wait.
        waitFor("tile") { rv.findViewHolderForAdapterPosition(index) != null }
        tap(rv.findViewHolderForAdapterPosition(index)!!.itemView)
        return waitScreen<LLDiscoverFragment2>(main)
    }

    private fun postRows(f: androidx.fragment.app.Fragment): List<PMViewHolder> = holders<PMViewHolder>(f.requireView())
    private fun rowOf(f: androidx.fragment.app.Fragment, post: Long): PMViewHolder {
        // data is null on rows not yet bound, hence the safe calls.
        waitFor("row of $post") { postRows(f).any { it.data?.pd?.postid == post } }
        return postRows(f).first { it.data?.pd?.postid == post }
    }
    private fun listIds(f: LLDiscoverFragment2): List<Long> {
        val rv = DiscoverPage2Binding.bind(f.requireView()).dp2Rv
        // Counts every PostMedianData in the adapter, including rows loaded past the visible
        // window.
        return (rv.adapter as LLAdapter).datalist.filterIsInstance<PostMedianData>().map { it.pd.postid }
    }

    @Test
    fun discoverTileOpensPostListThatLoadsMore() {
        val peer = peer("poster")
        val city = "440305"
        // 25 posts sharing one tag; the list is expected to reach all 25 only after the scroll to
        // its end below.
        val posts = (1..25).map { peer.addPost("sz $it", tags = listOf("海湾"), city = city) }
        peer.addPost("gz", city = "440106")
        val (main, _) = signedIn()
        pickCity(main, dplayout(main).binding.cityBtn, "南山", city)
        waitFor("tiles") { discoverIds(main, 0).isNotEmpty() }
        // Captured before opening, so shown[1] is the post behind tile index 1, which is opened
        // next.
        val shown = discoverIds(main, 0)
        openDiscoverTile(main, 1)
        // another city chosen on a tag's result page leaves the list's own city as it is
        fun chip() = holders<PMViewHolder.TagsViewHolder>(rowOf(current(main)!!, shown[1]).itemView).firstOrNull()?.let { TagcardLayoutBinding.bind(it.itemView).tagText }
        waitFor("chip") { chip() != null }
        tap(chip()!!)
        val r = waitScreen<LLSResultFragment>(main)
        // Picks a different city on the tag's result page; the list's expectations below must stay
        // on its own city.
        pickCity(main, SearchResultBinding.bind(r.requireView()).searchResultFv, "天河", "440106")
        back(main)
        // The list is fetched again after going back, since the earlier reference may not be the
        // current instance.
        val f = waitScreen<LLDiscoverFragment2>(main)
        // the user scrolls to the end of the list
        val rv = DiscoverPage2Binding.bind(f.requireView()).dp2Rv
        // Jumps to the last adapter position; the next wait expects load-more to follow.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        waitFor("all posts after load-more") { listIds(f).size == 25 }
        // Full newest-first order with nothing from the other city, so the list still uses its own
        // city.
        assertEquals(posts.reversed(), listIds(f))
    }

    /** Signs in, opens the discover page of [adcode] ([name] to search) and the list from its first tile. */
    private fun openPostList(name: String, adcode: String): Pair<MainActivity, LLDiscoverFragment2> {
        val (main, _) = signedIn()
        pickCity(main, dplayout(main).binding.cityBtn, name, adcode)
        waitFor("tiles") { discoverIds(main, 0).isNotEmpty() }
        // Opens tile 0, which is the only tile when a single post exists for that city.
        return main to openDiscoverTile(main, 0)
    }

    private fun row(f: androidx.fragment.app.Fragment, post: Long) = PostMedianBinding.bind(rowOf(f, post).itemView)
    /**
     * The menu is read as the first child of dp2Postmorev, which exists only after the more button
     * shows it; callers settle first.
     */
    private fun moreView(f: LLDiscoverFragment2) = PostMoreLayoutBinding.bind(DiscoverPage2Binding.bind(f.requireView()).dp2Postmorev.getChildAt(0))

    @Test
    fun likeAndUnlikeAndImpressionOnAPost() {
        val peer = peer("liked")
        val post = peer.addPost("like me", city = "440304")
        val (main, f) = openPostList("福田", "440304")
        // Taken as the signed-in account because signedIn created its account after the peer's.
        val me = server.accounts.last()
        tap(row(f, post).postMedianLikebtn)
        // The counter text is read back from a freshly bound row each time, so it follows the
        // rebinding.
        waitFor("liked") { row(f, post).postMedianLikecountingtext.text.toString() == "1" }
        assertTrue(server.likes.any { it.post == post && it.user == me.id })
        tap(row(f, post).postMedianLikebtn)
        waitFor("unliked") { row(f, post).postMedianLikecountingtext.text.toString() == "0" }
        // Unliking must remove the server's like record, not only reset the counter.
        assertFalse(server.likes.any { it.post == post && it.user == me.id })
        // impression word
        tap(row(f, post).postMedianImpressbtn)
        // The impression editor is the first child of dp2Addimpressview, present once the impress
        // button is tapped.
        val iv = PostAddimpressLayoutBinding.bind(DiscoverPage2Binding.bind(f.requireView()).dp2Addimpressview.getChildAt(0))
        type(iv.pailEt, "好看")
        tap(iv.pailBtn0)
        waitFor("impression saved") { server.impressions.any { it.post == post && it.user == me.id && it.word == "好看" } }
        // iimpressid is nonzero once the row's data links the user's impression; 0 means none.
        waitFor("marked") { rowOf(f, post).data!!.pd.iimpressid != 0L }
        settle(500)
        tap(row(f, post).postMedianImpressbtn)
        // Reopening the editor must show the saved word.
        assertEquals("好看", iv.pailEt.text.toString())
        type(iv.pailEt, "")
        // Submitting an empty word removes the impression on the server and clears the row's
        // iimpressid.
        tap(iv.pailBtn0)
        waitFor("impression removed") { server.impressions.none { it.post == post && it.user == me.id } }
        waitFor("unmarked") { rowOf(f, post).data!!.pd.iimpressid == 0L }
    }

    @Test
    fun postMenuReportsAndBlacklistsThePoster() {
        val peer = peer("bad")
        val post = peer.addPost("rude", city = "110101")
        val (main, f) = openPostList("东城", "110101")
        val me = server.accounts.last()
        tap(row(f, post).postMedianMore)
        settle(500)
        tap(moreView(f).pmlReportBtn)
        // The report button leads to the complaint screen; going back yields the list again as f2.
        waitScreen<LLComplaintFragment>(main)
        back(main)
        val f2 = waitScreen<LLDiscoverFragment2>(main)
        tap(row(f2, post).postMedianMore)
        settle(500)
        tap(moreView(f2).pmlBlacklistBtn)
        // The poster's id must land in the signed-in account's gags set.
        waitFor("blacklisted") { peer.id in me.gags }
        waitFor("message") { snacks(main).isNotEmpty() }
    }

    @Test
    fun ownPostEditedAndDeletedButNotLiked() {
        val (main, me) = signedIn("author")
        // A second session on the same account, so the post is authored by the signed-in user.
        val self = Peer(server).login(me.phone, "secret1")
        val post = self.addPost("first text", city = "440106")
        pickCity(main, dplayout(main).binding.cityBtn, "天河", "440106")
        waitFor("tiles") { discoverIds(main, 0).isNotEmpty() }
        val f = openDiscoverTile(main, 0)
        tap(row(f, post).postMedianLikebtn)
        // Liking one's own post shows a snackbar, and the server must record no like.
        waitFor("refusal") { snacks(main).isNotEmpty() }
        assertTrue(server.likes.none { it.post == post })
        // edit
        tap(row(f, post).postMedianEditbtn)
        val ed = waitScreen<LLEditPostFragment>(main)
        val eb = EditpostLayoutBinding.bind(ed.requireView())
        assertEquals("first text", eb.editpostMtv.text.toString())
        type(eb.editpostMtv, "second text")
        tap(eb.editpostCommit)
        val f2 = waitScreen<LLDiscoverFragment2>(main)
        // The server's content changes on commit, before the list is checked for the new text.
        assertEquals("second text", server.posts.first { it.id == post }.content)
        waitFor("new text shown") { row(f2, post).postMedianContenttext.text.toString() == "second text" }
        // delete
        tap(row(f2, post).postMedianMore)
        settle(500)
        tap(moreView(f2).pmlDelBtn)
        // The Robolectric shadow exposes the latest PopupWindow, which is the confirm prompt
        // opened by the delete button.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        tap(PromptLayoutBinding.bind(popup.contentView).enterBtn)
        // Deletion sets the post's deleted flag; the record stays in server.posts.
        waitFor("deleted") { server.posts.first { it.id == post }.deleted }
        // The post was the city's only one, so its list must end empty.
        waitFor("row removed") { listIds(f2).isEmpty() }
    }

    private fun homeRows(main: MainActivity): List<Long> {
        val hp = allViews(current(main)!!.requireView(), HomePageLayout::class.java).single()
        val vp = HomePageBinding.bind(hp.getChildAt(0)).hpVplayout
        // Same soft cast as discoverIds: an unbound page gives an empty list, so the wait retries.
        val h = vp.findViewHolderForAdapterPosition(0) as? FollowPostHolder ?: return emptyList()
        return h.adapterpost.datalist.filterIsInstance<PostMedianData>().map { it.pd.postid }
    }

    @Test
    fun homeFeedShowsFollowedAndSpeciallyFollowedUsersPosts() {
        val a = peer("followed"); val b = peer("special"); val c = peer("stranger")
        val me = server.addAccount(newPhone(), "secret1", "reader")
        // Follows a with 1 and b with 2, the followed and specially followed users of the test
        // name; c stays unfollowed.
        Peer(server).login(me.phone, "secret1").apply { follow(a.id, 1); follow(b.id, 2) }
        val pa = a.addPost("from a"); val pb = b.addPost("from b"); c.addPost("from c")
        val main = login(me.phone, "secret1")
        tap(main.findViewById(R.id.navigation_home))
        waitFor("follow feed") { homeRows(main).size >= 2 }
        // Newest first, so b's later post leads, and c's post is absent.
        assertEquals(listOf(pb, pa), homeRows(main))
        // At least one feed request must have asked with follow = 1.
        assertTrue(server.requests.any { it.first == "getnewpost_follow" && it.second.get("follow").asInt == 1 })
    }

    @Test
    fun postImageOpensViewerThatPages() {
        val peer = peer("photos")
        // Two images whose widths (30 and 40) are checked later through sWidth.
        val post = peer.addPost("two", images = listOf(Peer.png(30, 40), Peer.png(40, 30, 0xCC3333)), city = "110102")
        val (main, _) = signedIn()
        pickCity(main, dplayout(main).binding.cityBtn, "西城", "110102")
        // the discover cell shows the post's first photo, fetched from the server
        fun cell() = (dplayout(main).binding.dpVp.findViewHolderForAdapterPosition(0) as? DiscoverPageViewHolder)
            ?.let { holders<DiscoverPageViewHolder.DPVCellHolder>(it.itemView).firstOrNull() }
        waitFor("cell photo") { cell()?.let { DiscoverPostCellBinding.bind(it.itemView).hottagimageview.drawable } != null }
        // served records the file names the server sent; the first image is named from the post id
        // and index 0.
        assertTrue("p${post}_0.webp" in server.served)
        val f = openDiscoverTile(main, 0)
        val ivvp = PostMedianBinding.bind(rowOf(f, post).itemView).postMedianVp
        waitFor("image page") { ivvp.findViewHolderForAdapterPosition(0) != null }
        tap(ivvp.findViewHolderForAdapterPosition(0)!!.itemView)
        val d = waitScreen<ImageDetailFragment>(main)
        val vp = ImagedetailLayoutBinding.bind(d.requireView()).imageDetailVp
        // One page per image of the post.
        assertEquals(2, vp.adapter!!.itemCount)
        fun shown(i: Int) = vp.findViewHolderForAdapterPosition(i)?.itemView as? LLScaleImageView
        waitFor("the first photo") { shown(0)?.sWidth == 30 }
        // selectPage(1), after which currentPageIndex must report page 1.
        vp.selectPage(1)
        settle(500)
        assertEquals(1, vp.currentPageIndex)
        waitFor("the second photo") { shown(1)?.sWidth == 40 }
        // the screen draws the page (the image view fits its photo on drawing), then the user goes back
        shown(1)!!.let { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888))) }
        back(main)
        // Identity check: the very list fragment opened before must be current again, not a new
        // one.
        waitTimed("back on the list") { current(main) === f }
    }

    @Test
    fun tagChipOpensResultPageWhoseChipOpensAnother() {
        val peer = peer("tagger")
        val p1 = peer.addPost("sea", tags = listOf("海景"), city = "110105")
        val p2 = peer.addPost("food", tags = listOf("美味"), city = "110105")
        // p3 has both tags, so its row offers both chips and it appears in both tag results.
        val p3 = peer.addPost("sea and food", tags = listOf("美味", "海景"), city = "110105")
        val (main, f) = openPostList("朝阳", "110105")
        fun chip(f: androidx.fragment.app.Fragment, word: String): View? = holders<PMViewHolder.TagsViewHolder>(rowOf(f, p3).itemView)
            .map { TagcardLayoutBinding.bind(it.itemView).tagText }.firstOrNull { it.text.toString() == word }
        waitFor("chip") { chip(f, "美味") != null }
        tap(chip(f, "美味")!!)
        val r1 = waitScreen<LLSResultFragment>(main)
        // Compared as sets, since rows may be spread over several type pages in any order.
        waitTimed("tag results") { resultIds(r1).toSet() == setOf(p2, p3) }
        // The tag search goes through discover_post with the tag in tagname.
        assertEquals("美味", server.requests.last { it.first == "discover_post" }.second.get("tagname").asString)
        waitTimed("chip") { chip(r1, "海景") != null }
        tap(chip(r1, "海景")!!)
        val r2 = waitScreen<LLSResultFragment>(main)
        // Tapping a chip on a result page must push a new result page instead of reusing r1.
        assertTrue(r2 !== r1)
        waitTimed("second tag results") { resultIds(r2).toSet() == setOf(p1, p3) }
        // back on the first result page, another city: its pages reload for that city
        back(main)
        waitFor("first result page") { current(main) === r1 }
        pickCity(main, SearchResultBinding.bind(r1.requireView()).searchResultFv, "徐汇", "310104")
        // Picking a city keeps r1 on screen instead of opening another page.
        assertTrue(current(main) === r1)
        // No posts were made for the new city, so every type page must empty.
        waitTimed("results of the new city") { resultIds(r1).isEmpty() }
        val q = server.requests.last { it.first == "discover_post" }.second
        // The reload must send the new city with the first page's original tag.
        assertEquals("310104" to "美味", q.get("city").asString to q.get("tagname").asString)
    }

    /** Posts listed on a result page's type pages. */
    private fun resultIds(f: LLSResultFragment): List<Long> = allViews(f.requireView(), RecyclerView::class.java)
        .flatMap { (it.adapter as? LLAdapter)?.datalist ?: emptyList<Any>() }.filterIsInstance<PostMedianData>().map { it.pd.postid }.distinct()

    @Test
    fun leaveWordBoxPostImageOpensSinglePost() {
        val (main, me) = signedIn("boxowner")
        // The box owner's own post, made through a second session on the same account.
        val post = Peer(server).login(me.phone, "secret1").addPost("boxed post")
        // The visitor's leave word on that post is what puts an entry in the owner's box.
        peer("visitor").addLeaveWord(me.id, post, "nice one")
        tap(main.findViewById(R.id.navigation_home))
        val hp = allViews(current(main)!!.requireView(), HomePageLayout::class.java).single()
        tap(HomePageBinding.bind(hp.getChildAt(0)).myBoxBtn)
        val box = waitScreen<LLLeaveWordBoxFragment>(main)
        waitFor("box entry") { holders<LLLeaveWordBoxFragment.BoxCellHolder>(box.requireView()).isNotEmpty() }
        // Taps the post image of the first box entry, which should open that post alone.
        tap(LeavewordboxCellBinding.bind(holders<LLLeaveWordBoxFragment.BoxCellHolder>(box.requireView()).first().itemView).lwbcellPostimg)
        val sp = waitScreen<SinglePostFragment>(main)
        waitFor("the post") { postRows(sp).any { it.data?.pd?.postid == post } }
        // The single-post screen must show the post's text.
        assertEquals("boxed post", row(sp, post).postMedianContenttext.text.toString())
    }
}
