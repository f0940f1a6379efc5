/*
 * Hosts the app's navigation graph and sends the user to SplashActivity until a start destination
 * is set. Otherwise it inflates the login graph, rewires it for a guest when the intent asks, and
 * installs it once the window's root view is attached. On stop it closes the connection, and on
 * restart it reconnects and retries automatic login, returning to the login screen if that fails.
 * Touch dispatch hides the keyboard and clears focus from registered views on each ACTION_DOWN,
 * unless the companion flag swallows all touches.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import top.garlavik.msite.daodata.DaoSession
import top.garlavik.msite.web.BASE_DM

class MainActivity : AppCompatActivity() {

    lateinit var mfrag: NavHostFragment
    private val nothidekeyboardrect = mutableListOf<View>()
    private var focuset: View? = null
    private val focusviews = mutableListOf<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LLPushHelper.unRegisterHelper()
        LLADSDKHelper.ADHelper = LLADSDKHelper(this).also { it.loadAD() }

        // Zero means no destination has been chosen, and it is the companion default. So a fresh
        // process goes to the splash screen, and the return skips all layout work after finish.
        if (startDestination == 0) {
            moveToActivity(SplashActivity::class.java, R.anim.fadein, R.anim.fadeout)
            finish()
            return
        }

        val is4guest = intent.extras?.getBoolean("guest") ?: false
        adjustCutout()
        fullView()
        setContentView(R.layout.activity_main)

        findViewById<FragmentContainerView>(R.id.host_fragment).setPadding(0, 0, 0, 0)

        mfrag =
            supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment
        val inflater = mfrag.navController.navInflater
        val navc =
            inflater.inflate(R.navigation.nav_login)
        // Guest mode overwrites the shared startDestination, so the change outlives this activity
        // instance.
        if (is4guest) {
            printInfo("is guest")
            startDestination = R.id.nav_main2
            asGuest(navc)
        }
        navc.startDestination = startDestination
        val rootView = this.window.decorView.rootView
        // Setting the graph waits until the root view is attached. The listener removes itself so
        // the graph is assigned only once.
        if (ViewCompat.isAttachedToWindow(rootView)) {
            mfrag.navController.graph = navc
        } else {
            rootView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    rootView.removeOnAttachStateChangeListener(this)
                    mfrag.navController.graph = navc
                }

                override fun onViewDetachedFromWindow(v: View) {

                }
            })
        }

    }

    override fun onStop() {
        wsClose()
        val uid = BASE_DM.myid
        // Registration happens only for a positive id, passed as its decimal string.
        if (uid > 0) {
            LLPushHelper.registerHelper("$uid")
        }
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Reconnects only when disconnected and the id is nonzero.
        if (!isWSConnected() && BASE_DM.myid != 0L) {
            printInfo("restart connect...")
            lifecycleScope.launch {
                wsConnect()
                val logged = autoLoginByUUID()
                if (!logged) {
                    LLPushHelper.closeNav()
                    val dest = mfrag.navController.currentDestination
                    // Navigation is skipped if the login destination is already current, and a
                    // failed navigate is logged instead of crashing the restart.
                    if (dest == null || dest.id != R.id.loginFragment) try {
                        mfrag.navController.navigate(R.id.action_global_loginFragment)
                    } catch (ex: Exception) {
                        printInfo("eee -> $ex")
                    }
                } else {
                    LLPushHelper.goClickNotify()
                }

                // Unregistering runs on the main dispatcher after the login attempt, whatever its
                // result.
                launch(Dispatchers.Main) {
                    LLPushHelper.unRegisterHelper()
                }
            }
        }
    }

    override fun onBackPressed() {
        val sub = mfrag.childFragmentManager
        // super is never called. With an empty child back stack, goDesktopHome runs once for each
        // root fragment whose canGoBack is true. Otherwise every LLNavFragment child gets its own
        // onBackPressed.
        if (sub.backStackEntryCount == 0) {
            val ff: List<Fragment> = sub.fragments
            for (f in ff) {
                if (f is LLNavRootFragment && f.canGoBack()) {
                    goDesktopHome()
                }
            }
        } else {
            val ff: List<Fragment> = sub.fragments
            for (f in ff) {
                if (f is LLNavFragment) {
                    f.onBackPressed()
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true consumes the event, so no view receives any touch while the flag is set.
        if (dispatchTouch) return true
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            touchHideKeyBoard(ev)
            touchClearFocus(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun touchHideKeyBoard(ev: MotionEvent) {
        var hide = true
        // Touches inside any bound input-box button keep the keyboard open, because they are
        // compared in screen coordinates.
        for (bt in nothidekeyboardrect)
            if (isContains(ev.rawX.toInt(), ev.rawY.toInt(), bt))
                hide = false
        if (hide) {
            hideKeyboard(currentFocus?.windowToken,ev)
        }
    }

    fun hideKeyboard(token: IBinder?, event: MotionEvent? = null) {
        var focusview = currentFocus
        // When focus is not an EditText, this falls back to the EditText from bindLLInputBox.
        if (focusview !is EditText) focusview = focuset
        if (focusview == null) return
        var isouter = true
        if (event != null) { //点击了 EditBox
            val loc = intArrayOf(0, 0)
            focusview.getLocationInWindow(loc)
            val x0 = loc[0]
            val y0 = loc[1]
            val y1 = y0 + focusview.height
            val x1 = x0 + focusview.width
            // Strict comparisons treat a touch exactly on an edge as outside. Without an event,
            // isouter stays true, so any non-null token hides the keyboard.
            if (event.x > x0 && event.x < x1 && event.y > y0 && event.y < y1) {
                isouter = false
            }
        }
        if (token != null && isouter) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun touchClearFocus(ev: MotionEvent) {
        // Views are collected first and removed afterwards, so focusviews is not modified during
        // forEach. Views touched outside lose focus and are unregistered, while the touched view
        // stays registered.
        val clearFocusv = mutableListOf<View>()
        focusviews.forEach { v ->
            if (!isContains(ev.rawX.toInt(), ev.rawY.toInt(), v))
                clearFocusv.add(v)
        }
        focusviews.removeAll(clearFocusv)
        clearFocusv.forEach {
            it.clearFocus()
        }
    }

    /**
     * A view at screen (100,200) sized 50x40 gives the rect 100..150 by 200..240. Rect.contains
     * includes the left and top edges but not the right and bottom ones.
     */
    private fun isContains(x: Int, y: Int, v: View): Boolean {
        val rect = Rect()
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        rect.left = loc[0]
        rect.top = loc[1]
        rect.right = loc[0] + v.width
        rect.bottom = loc[1] + v.height
        return rect.contains(x, y)
    }

    /**
     * Buttons build up across calls until unbindLLInputBox clears them all, but only the latest
     * EditText is kept.
     */
    fun bindLLInputBox(ib: LLInputBox) {
        nothidekeyboardrect.add(ib.btn)
        focuset = ib.et
    }

    fun unbindLLInputBox() {
        nothidekeyboardrect.clear()
        focuset = null
    }

    fun addFocusView(v: View) {
        focusviews.add(v)
    }

    fun cleanFocusView(){
        focusviews.forEach { it.clearFocus() }
        focusviews.clear()
    }

    private fun asGuest(navc: NavGraph) {
        guestLoginAccount()
        // Both casts throw if either nested node is missing or is not a graph. The guest fragment
        // becomes the inner graph's start.
        val main2 = navc.findNode(R.id.nav_main2) as NavGraph
        val main = main2.findNode(R.id.nav_main) as NavGraph
        main.startDestination = R.id.LLGuestFragment
    }

    companion object {
        lateinit var daosession: DaoSession
        var startDestination = 0 //default unavailble
        /**
         * While true, dispatchTouchEvent consumes every touch before any view sees it.
         */
        var dispatchTouch = false
    }
}
