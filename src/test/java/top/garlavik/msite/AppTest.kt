package top.garlavik.msite

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import top.garlavik.msite.stubserver.StubServer

/** Shared setup: one replacement server for the run, and helpers that drive the app as a user does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: StubServer by lazy { StubServer.start() }
        private var phones = 13800000000L
        fun newPhone() = (++phones).toString()
    }

    init { server }

    /** Runs the main looper, with real time for the socket's threads, until [cond] holds. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun settle(ms: Long = 300) { val end = System.currentTimeMillis() + ms; while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

    /** Starts the launcher activity and waits for its version check to end in a dialog or a started activity. */
    fun startSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("splash result") { splash.supportFragmentManager.fragments.isNotEmpty() || shadowOf(splash).peekNextStartedActivity() != null }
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

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
    fun View.click() { assertTrue(performClick()) }
}
