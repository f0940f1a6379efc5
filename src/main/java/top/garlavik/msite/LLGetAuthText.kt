/*
 * Turns a text view into a button that asks for a verification code through a caller-supplied
 * suspend callback and then shows a 60-second cooldown. The remaining seconds live in the
 * companion object, so every instance shares one cooldown. globalCountDown ticks that value down
 * on a background coroutine, while each view's uiCountDown only redraws its own label from it. The
 * click handler runs the callback under the mutex and starts both countdowns only when the
 * callback returns true. Attaching to a window redraws the label, and detaching stops this view's
 * redraw loop.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Suppress("SpellCheckingInspection")
class LLGetAuthText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0)
    : AppCompatTextView(context, attrs, defStyleRes), CoroutineScope {

    /**
     * SupervisorJob lets cancelChildren stop the loops while keeping the scope usable for later
     * launches.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    /**
     * Held for the whole callback, so a second click cannot start another request while one is
     * running.
     */
    internal val mutex = Mutex()

    companion object {
        @Suppress("SpellCheckingInspection")
        private var authdelaytime = 0

        // Shared countdown: every instance reads the remaining seconds from here
        internal fun globalCountDown() {
            // A running cooldown is never restarted, so a later success keeps the original end
            // time.
            if (authdelaytime > 0) {
                return
            }
            authdelaytime = 60
            GlobalScope.launch(Dispatchers.Default) {
                // repeat reads the count once, at 60, and then lowers it to 0 over 60 seconds.
                repeat(authdelaytime) {
                    delay(1000)
                    --authdelaytime
                }
            }
        }
    }

    private var getauthunit:(suspend () -> Boolean)? = null

    fun callOnGetAuth(unit:suspend () -> Boolean){
        getauthunit = unit
    }

    init {
        unShakeClick {
            // Clicks are ignored during the cooldown or while a request holds the mutex.
            if (authdelaytime == 0 && !mutex.isLocked) {
                GlobalScope.launch(Dispatchers.IO) {
                    mutex.withLock {
                        // If no callback was registered, the click counts as a failure and no
                        // countdown starts.
                        val getauthsuccess = getauthunit?.invoke() ?: false
                        if (getauthsuccess) {
                            // The label can only be changed on the main thread.
                            launch(Dispatchers.Main) {
                                globalCountDown()
                                uiCountDown()
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun uiCountDown(){
        if (authdelaytime == 0) {
            text = "获取验证码"
            return
        }
        text = "%d 秒后可再次发送".format(authdelaytime)
        // repeat uses the seconds left when it is called, for example 42 after reattaching
        // mid-cooldown. Each tick posts the current shared value to the main thread.
        launch {
            repeat(authdelaytime){
                delay(1000)
                launch(Dispatchers.Main){
                    text =
                        if (authdelaytime > 0) "%d 秒后可再次发送".format(authdelaytime)
                        else "获取验证码"
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Picks up a cooldown that kept running while the view was detached, or shows the idle
        // label.
        uiCountDown()
    }

    override fun onDetachedFromWindow() {
        // Stops this view's countdown loop; the next attach starts it again.
        coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }
}
