package top.garlavik.msite

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import top.garlavik.msite.databinding.AfficheLayoutBinding
import top.garlavik.msite.databinding.LoginLayoutBinding
import top.garlavik.msite.databinding.SearchCityCellBinding
import top.garlavik.msite.databinding.SearchCityLayoutBinding
import top.garlavik.msite.stubserver.Account
import top.garlavik.msite.stubserver.Peer
import top.garlavik.msite.stubserver.StubServer

/** Shared setup: one replacement server for the run, and helpers that drive the app as a user does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: StubServer by lazy { StubServer.start() }
        private var phones = 13800000000L
        fun newPhone() = (++phones).toString()
    }

    init {
        server
        if (System.getProperty("showlog") != null) org.robolectric.shadows.ShadowLog.stream = System.out
    }

    /** The installed app carries a signing certificate, as on a device: logins send its hash (getAppSign). */
    @Before
    fun signApp() {
        val app = RuntimeEnvironment.getApplication()
        // Each test starts as a fresh install: Paper keeps its books across tests in one JVM.
        Paper.init(app); Paper.book().destroy()
        // FileProvider keeps the folders it resolved in a static cache, but each test has folders of its own.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        MainActivity.dispatchTouch = false
        val sig = Signature("30820122300d06092a")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(sig)) }
        }
    }

    /** Runs the main looper, with real time for the socket's threads, until [cond] holds. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; last requests: ${server.requests.takeLast(4).map { it.first }}")
    }

    fun settle(ms: Long = 300) { val end = System.currentTimeMillis() + ms; while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

    /** Starts the launcher activity and waits for its version check to end in a dialog or a started activity.
     *  When the socket is not open yet (a cold start), the check retries after a delay on the main looper's
     *  clock, so here that clock moves on with real time, as on a device; the check may take its full 15 s. */
    fun startSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitTimed("splash result", 20, 30000) {
            splash.supportFragmentManager.fragments.isNotEmpty() || shadowOf(splash).peekNextStartedActivity() != null }
        return splash
    }

    /** Starts MainActivity as the splash hands it on, and waits for the first screen. */
    fun startMain(intent: Intent? = null): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor("first screen") { current(main) != null }
        return main
    }

    fun current(act: FragmentActivity): Fragment? {
        val host = act.supportFragmentManager.findFragmentById(R.id.host_fragment) as? NavHostFragment ?: return null
        return host.childFragmentManager.primaryNavigationFragment
    }

    inline fun <reified T : Fragment> waitScreen(act: FragmentActivity): T {
        waitFor("screen ${T::class.simpleName}") { current(act) is T && current(act)!!.view != null }
        settle()
        return current(act) as T
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Texts of the app's snackbar toasts (LLNavFragment.showToast) now in the window. */
    fun snacks(act: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == R.id.toast_text && v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(act.window.decorView)
        return out
    }

    /** Every view of class [cls] under [root]. */
    fun <T> allViews(root: View, cls: Class<T>): List<T> {
        val out = mutableListOf<T>()
        fun walk(v: View) {
            if (cls.isInstance(v)) out.add(cls.cast(v))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** View holders of type [T] now attached anywhere under [root]. */
    inline fun <reified T : RecyclerView.ViewHolder> holders(root: View): List<T> =
        allViews(root, RecyclerView::class.java).flatMap { rv -> (0 until rv.childCount).mapNotNull { rv.getChildViewHolder(rv.getChildAt(it)) as? T } }

    private var lastTap = 0L
    /** A user's tap: none lands while MainActivity locks touch during a screen change, and the app drops
     *  taps that come within 500 ms of the last one (UnShakeClickHelper). */
    fun tap(v: View) {
        waitFor("touch enabled") { !MainActivity.dispatchTouch }
        val wait = lastTap + 520 - System.currentTimeMillis()
        if (wait > 0) Thread.sleep(wait)
        assertTrue("not clickable: $v", v.performClick())
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A user waits for the app's own touch lock (panel and page animations) to end. */
    fun idleTouch() = waitFor("touch enabled") { !MainActivity.dispatchTouch }

    /** A tap that leads to another screen, made once the page has settled and accepts touches again. */
    fun go(v: View) { settle(450); tap(v) }

    /** Waits while the main looper's clock moves on too, [stepMs] per look (page scrolls and refresh animations run on it). */
    fun waitTimed(what: String, stepMs: Long = 50, timeoutMs: Long = 15000, cond: () -> Boolean) =
        waitFor(what, timeoutMs) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMs)); cond() }

    /** The back key, once MainActivity accepts input again (a screen change locks it for a moment). */
    fun back(act: MainActivity) { waitFor("touch enabled") { !MainActivity.dispatchTouch }; act.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() }

    /** The app comes back from the background: restart, start and resume, as the system calls them. */
    fun restart(inst: android.app.Instrumentation, act: MainActivity) {
        inst.callActivityOnRestart(act); inst.callActivityOnStart(act); inst.callActivityOnResume(act)
    }

    fun type(et: EditText, text: String) { et.setText(text); shadowOf(Looper.getMainLooper()).idle() }

    /** Launcher to the login screen, the way a new user gets there: splash, consent, MainActivity. */
    fun openLogin(): MainActivity {
        val splash = startSplash()
        val dialog = splash.supportFragmentManager.findFragmentByTag("billboard dialog") as LLBillboardFragment
        tap(AfficheLayoutBinding.bind(dialog.requireView()).afficheBtv0)
        val main = startMain(shadowOf(splash).nextStartedActivity)
        waitScreen<LoginFragment>(main)
        return main
    }

    /** A second account, signed in through the server's api. */
    fun peer(name: String): Peer {
        val acc = server.addAccount(newPhone(), "secret1", name)
        return Peer(server).login(acc.phone, "secret1")
    }

    /** Taps [button], which opens the city search, types [name] and picks the row of [adcode]. */
    fun pickCity(main: MainActivity, button: View, name: String, adcode: String) {
        tap(button)
        val sc = waitScreen<SearchCityFragment>(main)
        type(SearchCityLayoutBinding.bind(sc.requireView()).searchCityEt, name)
        val label = CityCodeHelper().getCityNameFromADCode(adcode)
        fun row() = holders<SearchCityFragment.RVViewHolder>(sc.requireView()).firstOrNull {
            it.bindingAdapterPosition != RecyclerView.NO_POSITION && SearchCityCellBinding.bind(it.itemView).cityText.text.toString() == label }
        // the user taps the row once the list holds only the cities found
        waitFor("city row $label") { sc.adapter.datalist.all { name in it.toString() } && row() != null }
        idleTouch()
        tap(row()!!.itemView)
        waitFor("city screen closed") { current(main) !is SearchCityFragment }
        settle()
    }

    /** Signs in on the login screen with phone and password; returns the activity on the main screen. */
    fun login(phone: String, password: String, main: MainActivity = openLogin()): MainActivity {
        val b = LoginLayoutBinding.bind(current(main)!!.requireView())
        if (!(current(main) as LoginFragment).ispwtype) tap(b.loginLogintypeTv)
        type(b.loginNameEt, phone); type(b.loginPwEt, password)
        b.loginRegisterCb.isChecked = true
        tap(b.loginBt0)
        waitScreen<MainFragment>(main)
        return main
    }

    /** A new account on the server, signed in through the app. */
    fun signedIn(name: String = "user${phones % 10000}"): Pair<MainActivity, Account> {
        val acc = server.addAccount(newPhone(), "secret1", name)
        return login(acc.phone, "secret1") to acc
    }
}
