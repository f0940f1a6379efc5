/*
 * Robolectric tests for messaging: the message list and unread dots, chats with paging and local
 * storage, the friends list, message search, leave-word threads on posts, reports, feedback, and
 * pushed updates with their notification sound. Other accounts act through Peer connections to the
 * shared stub server. The tests read the app's greenDAO session and local data helper to check
 * what it stored. Before each test the shadow media player is given the default notification
 * sound. After each test the code waits out any screen change, logs out on the main dispatcher and
 * destroys Paper's book, so the next test starts signed out.
 */
package top.garlavik.msite

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.junit.Test
import io.paperdb.Paper
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import top.garlavik.msite.daodata.SmsData
import top.garlavik.msite.databinding.ComplaintLayoutBinding
import top.garlavik.msite.databinding.ContactBinding
import top.garlavik.msite.databinding.ConversationBinding
import top.garlavik.msite.databinding.LeavewordboxCellBinding
import top.garlavik.msite.databinding.LeavewordboxLayoutBinding
import top.garlavik.msite.databinding.LeavewordlineCellBinding
import top.garlavik.msite.databinding.LeavewordlineLayoutBinding
import top.garlavik.msite.databinding.MyfriendsCellBinding
import top.garlavik.msite.databinding.SearchMsgResultBinding
import top.garlavik.msite.databinding.SearchMsgResultCellBinding
import top.garlavik.msite.databinding.SmsBinding
import top.garlavik.msite.databinding.SmsMiniCellBinding
import top.garlavik.msite.databinding.UserinfoMoreLayoutBinding
import top.garlavik.msite.stubserver.Account
import top.garlavik.msite.stubserver.Peer

class MessageTest : AppTest() {
    /** Each test starts as a fresh install: sign out through the app, then drop its stored data. */
    @After
    fun signOut() {
        // Waits until MainActivity no longer holds its touch lock from a screen change before
        // signing out.
        waitFor("last screen change") { !MainActivity.dispatchTouch }
        // logoutAccount is launched from GlobalScope on the main dispatcher. waitFor keeps running
        // the main looper, which is what lets the job run to completion.
        val job = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { logoutAccount(RuntimeEnvironment.getApplication()) }
        waitFor("sign out") { job.isCompleted }
        // The book is destroyed after logout finishes, so anything logout wrote is dropped too.
        Paper.book().destroy()
    }

    /** The sound the app plays for a new message: give Robolectric's media player the default notification. */
    @Before
    fun notificationSound() {
        val uri = android.provider.Settings.System.DEFAULT_NOTIFICATION_URI
        // The shadow media player needs media info registered for a data source before the app can
        // play it: here 500 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), ShadowMediaPlayer.MediaInfo(500, 0))
    }

    /**
     * The current fragment's view, which is the home screen only while home is the current
     * destination.
     */
    private fun home(main: MainActivity): View = current(main)!!.requireView()

    /** The app's local message rows (greenDAO SMS_DATA) with [who]. */
    private fun localSms(who: Long): List<SmsData> =
        MainActivity.daosession.smsDataDao.loadAll().filter { it.usertalkto == who }

    private fun rows(rv: RecyclerView): List<View> = (0 until rv.childCount).map { rv.getChildAt(it) }

    private fun chat(main: MainActivity) = waitScreen<ConversationFragment>(main)
    /**
     * Items are cast to SmsData. Index 0 is the newest message, as the tests below show: a sent
     * message appears first and the oldest appears last.
     */
    private fun chatTexts(c: ConversationFragment) = c.adapter.datalist.map { (it as SmsData).content }

    /** Home's message button to the message list, waiting for its rows. */
    private fun openMessages(main: MainActivity, rowCount: Int = 1): RecyclerView {
        tap(home(main).findViewById(R.id.my_msg_btn))
        val rv = SmsBinding.bind(waitScreen<MessageFragment>(main).requireView()).smsRvv.rv
        // The list is ready when it has exactly rowCount rows and every row shows a name, so rows
        // still being bound are not read empty.
        waitFor("$rowCount message rows") { rv.childCount == rowCount && rows(rv).all { SmsMiniCellBinding.bind(it).nametv.text.isNotEmpty() } }
        return rv
    }

    @Test
    fun messageListFromHomeMarksUnreadUntilTheChatIsOpened() {
        val me = server.addAccount(newPhone(), "secret1", "amy")
        val bob = peer("bob")
        bob.sendMsg(me.id, "hello amy")
        val main = login(me.phone, "secret1")
        // Home's unread dot comes from the message bob sent before this login.
        waitFor("home red dot") { home(main).findViewById<View>(R.id.my_msg_rp).isVisible }
        val rv = openMessages(main)
        val row = SmsMiniCellBinding.bind(rv.getChildAt(0))
        assertEquals("bob", row.nametv.text.toString())
        assertEquals("hello amy", row.contenttv.text.toString())
        // The row's own dot marks the chat as unread until it is opened.
        assertTrue(row.smsMiniCellRp.isVisible)
        tap(rv.getChildAt(0))
        assertEquals(listOf("hello amy"), chatTexts(chat(main)))
        tap(ConversationBinding.bind(current(main)!!.requireView()).cvstBack)
        val back = SmsBinding.bind(waitScreen<MessageFragment>(main).requireView()).smsRvv.rv
        // After the chat was opened, the row comes back without its dot, and leaving the list
        // clears home's dot as well.
        waitFor("row read") { back.childCount == 1 && !SmsMiniCellBinding.bind(back.getChildAt(0)).smsMiniCellRp.isVisible }
        tap(SmsBinding.bind(current(main)!!.requireView()).smsBack)
        waitScreen<MainFragment>(main)
        waitFor("home dot cleared") { !home(main).findViewById<View>(R.id.my_msg_rp).isVisible }
    }

    @Test
    fun chatSendsReceivesAndLoadsOlderMessagesKeptLocally() {
        val me = server.addAccount(newPhone(), "secret1", "cara")
        val bob = peer("dan")
        (0 until 40).forEach { bob.sendMsg(me.id, "old $it") }
        val main = login(me.phone, "secret1")
        val rv = openMessages(main)
        tap(rv.getChildAt(0))
        val c = chat(main)
        val b = ConversationBinding.bind(c.requireView())
        assertEquals("dan", b.usernameText.text.toString())
        // getnewmsg2 stored the newest 30; scrolling up to the oldest shown one loads the ten older ones
        b.smsrv.scrollToPosition(c.adapter.itemCount - 1)
        // Since the list runs newest first, old 0 ends up last, and all 40 messages are in local
        // storage.
        waitFor("older messages") { c.adapter.datalist.size == 40 }
        assertEquals("old 0", chatTexts(c).last())
        assertEquals(40, localSms(bob.id).size)
        // back from dan's profile, the newest 20 still match the server's, so the 40 shown stay
        tap(holders<ConversationFragment.LLConversationHolder>(c.requireView()).first().binding.smsAvatariv)
        waitScreen<UserInfoFragment>(main)
        // Requests are counted before going back so that only calls made on return are checked:
        // there must be an isnewestmsg check and no getmsg reload.
        val asked = server.requests.size
        back(main)
        waitScreen<ConversationFragment>(main)
        waitFor("freshness checked") { server.requests.drop(asked).any { it.first == "isnewestmsg" } }
        // A further 800 ms gives any getmsg call time to reach the log before the check.
        settle(800)
        assertTrue(server.requests.drop(asked).none { it.first == "getmsg" })
        assertEquals(40, c.adapter.datalist.size)
        // an empty box sends nothing
        val before = server.messages.size
        tap(b.csIb.btn)
        settle()
        assertEquals(before, server.messages.size)
        type(b.csIb.et, "hi dan")
        tap(b.csIb.btn)
        // A sent message goes to the top of the list, reaches the server with me as sender, and is
        // stored locally with receive false.
        waitFor("sent") { chatTexts(c).first() == "hi dan" }
        assertTrue(server.messages.any { it.sender == me.id && it.receiver == bob.id && it.content == "hi dan" })
        waitFor("sent stored") { localSms(bob.id).any { !it.receive && it.content == "hi dan" } }
        bob.sendMsg(me.id, "pushed reply")
        // A message bob pushes while the chat is open is shown at the top and stored with receive
        // true.
        waitFor("pushed message shown") { chatTexts(c).first() == "pushed reply" }
        waitFor("pushed stored") { localSms(bob.id).any { it.receive && it.content == "pushed reply" } }
    }

    @Test
    fun friendsListOpensAChat() {
        val me = server.addAccount(newPhone(), "secret1", "gina")
        val hal = peer("hal")
        hal.follow(me.id)
        // A separate Peer signed in as me makes the follow back, because the app is not signed in
        // yet; with both follows in place, hal is listed as a friend.
        Peer(server).login(me.phone, "secret1").follow(hal.id)
        hal.sendMsg(me.id, "hi gina")
        val main = login(me.phone, "secret1")
        openMessages(main)
        tap(SmsBinding.bind(current(main)!!.requireView()).ibtn2)
        val rv = ContactBinding.bind(waitScreen<ContactFragment>(main).requireView()).contactRvv.rv
        waitFor("friend row") { rv.childCount == 1 }
        assertEquals("hal", MyfriendsCellBinding.bind(rv.getChildAt(0)).nametext.text.toString())
        tap(rv.getChildAt(0))
        val c = chat(main)
        assertEquals("hal", ConversationBinding.bind(c.requireView()).usernameText.text.toString())
        assertEquals(listOf("hi gina"), chatTexts(c))
        // The chat opened from the friends row talks to hal's id.
        assertEquals(hal.id, c.usertalkto)
        // opened before the row's local records are read (none preloaded), the chat loads them itself
        back(main)
        val contact = waitScreen<ContactFragment>(main)
        idleTouch()
        // Opens a second chat for the same user by passing the contact screen, the
        // contact-to-conversation action and the first chat's targetudm.
        ConversationFragment.navFrom(contact, R.id.action_contactFragment_to_conversationFragment, c.targetudm)
        val c2 = chat(main)
        assertEquals("hal", ConversationBinding.bind(c2.requireView()).usernameText.text.toString())
        waitFor("messages loaded") { chatTexts(c2) == listOf("hi gina") }
    }

    @Test
    fun messageSearchOpensTheChatAtTheFoundMessage() {
        val me = server.addAccount(newPhone(), "secret1", "eve")
        val fred = peer("fred")
        (0 until 40).forEach { fred.sendMsg(me.id, "line $it") }
        val main = login(me.phone, "secret1")
        openMessages(main)
        val search = SmsBinding.bind(current(main)!!.requireView()).smsSearchSearchview
        // Types the query and, once touch is accepted, fires the search action as the keyboard
        // would.
        type(search, "line 12")
        waitFor("touch enabled") { !MainActivity.dispatchTouch }
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val rv = SearchMsgResultBinding.bind(waitScreen<SearchMsgResultFragment>(main).requireView()).searchMsgResultRvv.rv
        // Exactly one hit row is expected, showing fred as its name.
        waitFor("hit row") { rv.childCount == 1 && SearchMsgResultCellBinding.bind(rv.getChildAt(0)).searchMsgResultNt.text == "fred" }
        assertEquals("line 12", SearchMsgResultCellBinding.bind(rv.getChildAt(0)).searchMsgResultContent.text.toString())
        settle()
        tap(rv.getChildAt(0))
        val c = chat(main)
        assertEquals(fred.id, c.usertalkto)
        val crv = ConversationBinding.bind(c.requireView()).smsrv
        val at = chatTexts(c).indexOf("line 12")
        // at is above 0, so the hit is not at the top of the newest-first list, and the wait below
        // needs the hit attached while position 0 is off screen.
        assertTrue(at > 0)
        waitFor("chat shown at the hit") { crv.findViewHolderForAdapterPosition(at) != null && crv.findViewHolderForAdapterPosition(0) == null }
    }

    /** [sender] leaves [text] on a post of [me], who then signs in: the post and the signed-in app. */
    private fun leaveWordOnPostOf(me: Account, sender: Peer, text: String): Pair<Long, MainActivity> {
        // The post is created by a separate Peer signed in as me, and the sender leaves a word on
        // it before the app signs in.
        val post = Peer(server).login(me.phone, "secret1").addPost("${me.name}'s post")
        sender.addLeaveWord(me.id, post, text)
        return post to login(me.phone, "secret1")
    }

    /** Home's box button to the leave-word box, waiting for its one row, from [sender]. */
    private fun openBox(main: MainActivity, sender: String): RecyclerView {
        tap(home(main).findViewById(R.id.my_box_btn))
        val rv = LeavewordboxLayoutBinding.bind(waitScreen<LLLeaveWordBoxFragment>(main).requireView()).lwbRvv.rv
        // Waits for exactly one row whose sender text matches the given name.
        waitFor("box row") { rv.childCount == 1 && LeavewordboxCellBinding.bind(rv.getChildAt(0)).lwbcellSender.text == sender }
        return rv
    }

    @Test
    fun leaveWordBoxFromHomeMarksUnreadThreads() {
        val me = server.addAccount(newPhone(), "secret1", "ivy")
        val jay = peer("jay")
        val (post, main) = leaveWordOnPostOf(me, jay, "nice post")
        waitFor("box red dot") { home(main).findViewById<View>(R.id.my_box_rp).isVisible }
        val rv = openBox(main, "jay")
        val row = LeavewordboxCellBinding.bind(rv.getChildAt(0))
        assertEquals("nice post", row.lwbcellText.text.toString())
        assertTrue(row.lwbcellRd.isVisible)
        // loadLocalLeaveWordBox is called with runBlocking, and the stored box must hold exactly
        // one entry, from jay on that post.
        val stored = runBlocking { LLLocalDataHelper().loadLocalLeaveWordBox(0) }!!
        assertEquals(listOf(jay.id to post), stored.map { it.sender to it.postid })
        tap(rv.getChildAt(0))
        val line = waitScreen<LLLeaveWordLineFragment>(main)
        // The thread's items are LeaveWordLineData, and the thread holds only the line jay left.
        waitFor("thread") { line.adapterlinecell.datalist.map { (it as LeaveWordLineData).content } == listOf("nice post") }
        tap(LeavewordlineLayoutBinding.bind(line.requireView()).lwlBack)
        val back = LeavewordboxLayoutBinding.bind(waitScreen<LLLeaveWordBoxFragment>(main).requireView())
        waitFor("row read") { back.lwbRvv.rv.childCount == 1 && !LeavewordboxCellBinding.bind(back.lwbRvv.rv.getChildAt(0)).lwbcellRd.isVisible }
        tap(back.lwbBack)
        waitScreen<MainFragment>(main)
        waitFor("box dot cleared") { !home(main).findViewById<View>(R.id.my_box_rp).isVisible }
    }

    @Test
    fun leaveWordThreadOnAPostSendsAndReceivesTheReply() {
        val me = server.addAccount(newPhone(), "secret1", "leo")
        val kim = peer("kim")
        val (post, main) = leaveWordOnPostOf(me, kim, "is it for sale?")
        val rv = openBox(main, "kim")
        tap(rv.getChildAt(0))
        val line = waitScreen<LLLeaveWordLineFragment>(main)
        val ipb = LeavewordlineLayoutBinding.bind(line.requireView()).lwlIpb
        fun texts() = line.adapterlinecell.datalist.map { (it as LeaveWordLineData).content }
        waitFor("thread") { texts() == listOf("is it for sale?") }
        // kim's long-pressed line gets its own colour back when the copy popup closes
        val lrv = LeavewordlineLayoutBinding.bind(line.requireView()).lwlRvv.rv
        val cell = LeavewordlineCellBinding.bind(lrv.getChildAt(0))
        waitFor("line shown") { cell.lwlcellName.text == "kim" }
        val tint = cell.lwlcellText.backgroundTintList?.defaultColor
        // performLongClick must report the click as handled; it opens the copy popup that the next
        // line dismisses.
        assertTrue(lrv.getChildAt(0).performLongClick())
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        assertEquals(tint, cell.lwlcellText.backgroundTintList?.defaultColor)
        type(ipb.et, "yes it is")
        tap(ipb.btn)
        // The reply goes to the top of the thread above kim's line. The server records it with me
        // as sender, kim as receiver and the post.
        waitFor("sent line") { texts() == listOf("yes it is", "is it for sale?") }
        assertTrue(server.leaveWords.any { it.sender == me.id && it.receiver == kim.id && it.post == post && it.content == "yes it is" })
        waitFor("line stored") { MainActivity.daosession.leaveWordDataDao.loadAll().any { it.content == "yes it is" && it.postid == post } }
        // a second line before the other side answers is refused
        val count = server.leaveWords.size
        type(ipb.et, "hello?")
        tap(ipb.btn)
        // The refusal shows as a snackbar, and the server's leave-word count stays the same.
        waitFor("refusal") { snacks(main).isNotEmpty() }
        assertEquals(count, server.leaveWords.size)
        // the refused line stays in the box, also when sent from the keyboard
        assertEquals("hello?", ipb.et.text.toString())
        ipb.et.onEditorAction(EditorInfo.IME_ACTION_SEND)
        settle()
        assertEquals("hello?", ipb.et.text.toString())
        assertEquals(count, server.leaveWords.size)
        // Once kim answers, the new line tops the thread and also reaches the local box.
        kim.addLeaveWord(me.id, post, "how much?")
        waitFor("reply shown") { texts().firstOrNull() == "how much?" }
        waitFor("reply in the box") { runBlocking { LLLocalDataHelper().loadLocalLeaveWordBox(0) }!!.any { it.content == "how much?" } }
    }

    @Test
    fun reportALeaveWordFromItsThread() {
        val me = server.addAccount(newPhone(), "secret1", "una")
        val rex = peer("rex")
        val (post, main) = leaveWordOnPostOf(me, rex, "rude words")
        val rv = openBox(main, "rex")
        tap(rv.getChildAt(0))
        val lb = LeavewordlineLayoutBinding.bind(waitScreen<LLLeaveWordLineFragment>(main).requireView())
        tap(lb.lwlMorebtn)
        // The more menu lives inside lwlMoreview, so its first child is bound as the menu layout.
        tap(UserinfoMoreLayoutBinding.bind(lb.lwlMoreview.getChildAt(0)).uimlComplaint)
        val cb = ComplaintLayoutBinding.bind(waitScreen<LLComplaintFragment>(main).requireView())
        assertTrue(cb.targetText.text.contains("rex"))
        cb.ccb3.isChecked = true
        tap(cb.sendBtn)
        waitFor("report saved") { server.complaints.any { it.user == me.id } }
        val c = server.complaints.single { it.user == me.id }
        // The saved report must name rex as receiver and the post as target, with the types 3 and
        // 4 exactly as listed.
        assertEquals(listOf<Any?>(rex.id, post, 3, 4), listOf(c.receiver, c.target, c.targettype, c.complainttype))
        // After sending, the app returns to the thread.
        waitScreen<LLLeaveWordLineFragment>(main)
    }

    @Test
    fun feedbackFromAboutIsSentAndKept() {
        val (main, me) = signedIn("mia")
        tap(home(main).findViewById(R.id.my_page_btn))
        val info = waitScreen<UserInfoFragment>(main)
        val more = info.requireView().findViewById<View>(R.id.tool_btn1)
        // The more button gets its listener only once the profile has loaded. Tapping earlier
        // would fail tap's clickable check.
        waitFor("profile loaded") { more.hasOnClickListeners() }
        tap(more)
        tap(info.requireView().findViewById(R.id.uiml_setting))
        tap(waitScreen<MySettingFragment>(main).requireView().findViewById(R.id.mysetting_about))
        tap(waitScreen<AboutFragment>(main).requireView().findViewById(R.id.feedback_tv))
        val fb = waitScreen<FeedBackFragment>(main).requireView()
        tap(fb.findViewById(R.id.fb_send_tv))
        waitFor("empty refused") { snacks(main).isNotEmpty() }
        assertTrue(server.feedback.none { it.user == me.id })
        type(fb.findViewById<EditText>(R.id.fb_content_tv), "great app")
        tap(fb.findViewById(R.id.fb_send_tv))
        waitScreen<AboutFragment>(main)
        assertEquals(listOf("great app"), server.feedback.filter { it.user == me.id }.map { it.content })
        // Sent feedback is also kept as an outgoing message row with partner id 210.
        assertEquals(listOf("great app"), localSms(210L).filter { it.receive == false }.map { it.content })
    }

    @Test
    fun pushedMessageAndLeaveWordReachHomeStorageWithSound() {
        val me = server.addAccount(newPhone(), "secret1", "nina")
        val post = Peer(server).login(me.phone, "secret1").addPost("nina's post")
        val olga = peer("olga")
        val main = login(me.phone, "secret1")
        // playNotification's ringtone gets a media player for the default notification sound
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every shadow media player created from here on is collected, so the number of sounds
        // played can be counted.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val sound = DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.provider.Settings.System.DEFAULT_NOTIFICATION_URI)
        fun sounds() = players.map { it.dataSource }
        assertFalse(home(main).findViewById<View>(R.id.my_msg_rp).isVisible)
        olga.sendMsg(me.id, "are you there?")
        waitFor("message dot") { home(main).findViewById<View>(R.id.my_msg_rp).isVisible }
        assertEquals(listOf("are you there?"), localSms(olga.id).filter { it.receive }.map { it.content })
        // After the message there is exactly one player, and it plays the default notification
        // sound.
        waitFor("notification sound") { sounds() == listOf(sound) }
        assertFalse(home(main).findViewById<View>(R.id.my_box_rp).isVisible)
        olga.addLeaveWord(me.id, post, "cute")
        waitFor("box dot") { home(main).findViewById<View>(R.id.my_box_rp).isVisible }
        val box = runBlocking { LLLocalDataHelper().loadLocalLeaveWordBox(0) }!!
        assertEquals(listOf("cute"), box.map { it.content })
        // The leave word adds no second sound, so the list still holds the one player.
        assertEquals(listOf(sound), sounds())
        // back from the background with nothing new: the unread dots stay
        val inst = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()
        inst.callActivityOnStop(main)
        waitFor("socket closed") { !isWSConnected(main) }
        val before = server.requests.size
        restart(inst, main)
        // On return the app fetches new messages with getnewmsg2. With nothing new, both dots must
        // stay on.
        waitFor("messages fetched again") { server.requests.drop(before).any { it.first == "getnewmsg2" } }
        settle(800)
        assertTrue(home(main).findViewById<View>(R.id.my_msg_rp).isVisible && home(main).findViewById<View>(R.id.my_box_rp).isVisible)
        val rv = openMessages(main)
        assertEquals("are you there?", SmsMiniCellBinding.bind(rv.getChildAt(0)).contenttv.text.toString())
        olga.sendMsg(me.id, "hello?")
        // A message pushed while the list is open updates the existing row's text, and the list
        // stays at one row.
        waitFor("list updated") { rv.childCount == 1 && SmsMiniCellBinding.bind(rv.getChildAt(0)).contenttv.text == "hello?" }
    }
}
