/*
 * Abstract base fragment that keeps a single root view across view recreations and runs background
 * work on an IO coroutine scope, delivering results on the main thread. onCreateView reuses the
 * cached view. onViewCreated applies margins and calls setupView only the first time, calls
 * adjustView every time, and then calls disableAllTouch(false) and onNaved after 401 ms. The
 * doOnLaunch variants share one try/catch/finally shape. They differ only in how they tie into the
 * enter transition or a single-flight flag. Permission requests go through one launcher registered
 * at construction, whose result is passed to the last stored callback.
 */
package top.garlavik.msite

import android.Manifest.permission.*
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.amap.api.location.AMapLocation
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.garlavik.msite.web.ResponseData

abstract class LLNavFragment : Fragment(), CoroutineScope {
    /**
     * SupervisorJob keeps one failing launch from cancelling its siblings. Only the children are
     * cancelled, in onPause, so the scope stays usable after the fragment resumes.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
    /**
     * Cached root view, returned again by onCreateView. Nothing shown ever sets it back to null.
     */
    private var rootview: View? = null
    /**
     * Created in a property initializer so registration happens during construction, before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val permissionshelper : ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ){
        // granted stays true only if every entry in the result map is true. An empty map also
        // yields true.
        var granted = true
        for(result in it.values)
            if (!result)
                granted = false
        // The 10 ms connectmethod routes the stored callback through doOnLaunch so it runs on the
        // main thread.
        doOnLaunch(connectmethod = { delay(10) }){
            requestPermissionsUnit?.invoke(granted)
        }
    }
    /**
     * Gates the one-time margin setup and setupView, because the reused root view already carries
     * them.
     */
    private var isFirstTime = true
    /**
     * Only the latest callback is kept. A second getPermissions call before the first result
     * arrives replaces it.
     */
    private var requestPermissionsUnit : ((Boolean) -> Unit)? = null
    protected var navdelay : Long = 400
    private var snackbar : Snackbar? = null
    /**
     * Only the first job of each transition starts the polling loop in doOnPostponeEnterLaunch.
     */
    private val transitionJobList = mutableListOf<Job>()    //jobs to wait for before starting the postponed enter transition
    var isInTransition = false       //true if current fragment is in an animation
    var islocklaunch = false
    var postponedelay = 0L      //accumulated postpone duration

    /**
     * disable touch event and use findNavController().navigate to current fragment's applicable fragment
     */
    fun navTo(
        actionid: Int,
        bundle: Bundle? = null
    ) {
        // Clearing focus is done only in this overload; the shared-element overload does not do
        // it.
        requireView().clearFocus()
        withNavController {
            it.navigate(actionid, bundle)
        }
    }

    fun navTo(
        actionid: Int,
        sharedElement: View,
        shareName: String,
        bundle: Bundle? = null
    ) {
        // The transition name must match the key in the extras for the shared element to be
        // paired.
        sharedElement.transitionName = shareName
        val extras = FragmentNavigatorExtras(sharedElement to shareName)
        withNavController {
            it.navigate(actionid, bundle, null, extras)
        }
    }

    /**
     * block runs only when MainActivity.dispatchTouch is false. Otherwise the call is dropped
     * without any callback. disableAllTouch(true) is always called before the controller is looked
     * up.
     */
    fun withNavController(block: (NavController) -> Unit) {
        val view = requireView()
        if (!MainActivity.dispatchTouch) {
            disableAllTouch(true)
            block(Navigation.findNavController(view))
        }
    }

    /**
     * disable touch event and use findNavController().popBackStack to current fragment's applicable fragment
     */
    fun popBack(desid: Int, inclusive: Boolean) {
        printInfo("pop back?")
        val view = requireView()
        // Same gate as withNavController: nothing is popped while MainActivity.dispatchTouch is
        // true.
        if (!MainActivity.dispatchTouch) {
            disableAllTouch(true)
            val navController = Navigation.findNavController(view)
            printInfo("got it??")
            navController.popBackStack(desid, inclusive)
        }
    }

    /**
     * quick show text snack bar
     */
    fun showToast(text: String, duration: Int? = null) : Snackbar?{
        printInfo("show toast $text")
        // Empty text returns null and leaves any current snackbar untouched.
        if (text.isEmpty())
            return null
        snackbar = requireView().getSnackbar(text, duration)
        snackbar?.show()
        // On dismissal the field is reset, so snackbar refers only to a snackbar that is still
        // shown.
        snackbar?.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                snackbar = null
            }
        })
        return snackbar
    }

    fun openKeyBoard(view: View) {
        view.requestFocus()
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun closeKeyBoard() {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.requireView().windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * add current fragment to fragment manager for retrieving fragment's instance from fragment manager
     */
    fun addTagToFragmentManager(tag: String) {
        parentFragmentManager.beginTransaction().add(this, tag)
    }

    /**
     * get fragment instance by it's tag
     */
    fun getFragmentFromManager(tag: String): Fragment? {
        return parentFragmentManager.findFragmentByTag(tag)
    }

    fun getRootViewGroup() : ViewGroup?{
        // Returns null before the first onCreateView. The cast throws if createView returned a
        // view that is not a ViewGroup.
        return rootview as ViewGroup?
    }

    /**
     * reuse the created root view, detaching it from its previous parent
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The first call inflates through createView. Later calls return the same instance, so
        // view state survives back navigation.
        if (rootview == null){
            rootview = createView(inflater, container)
        }else{
            // A view can have only one parent. endViewTransition finishes any exit animation still
            // holding it in the old container so removeView really detaches it. Without this,
            // adding it to the new container would fail.
            val parent = rootview!!.parent as ViewGroup?
            if (parent != null){
                parent.endViewTransition(rootview)
                rootview!!.clearAnimation()
                parent.removeView(rootview)
            }
        }
        return rootview
    }

    /**
     * fit status bar and navigation bar margins on first creation,
     * then continue on the main thread once the navigation animation has passed
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableAllTouch(true)
        isInTransition = true
        if (isFirstTime) {
            // Only a descendant tagged "fitstatusbar" gets the status-bar top margin; without one,
            // this step is skipped.
            val firstStatusBar = view.findViewWithTag<View>("fitstatusbar")
            if (firstStatusBar != null) {
                val rootparams = firstStatusBar.layoutParams as MarginLayoutParams
                rootparams.topMargin = getStatusBarHeight(requireActivity())
                // A zero height is retried once after view.post. The layoutParams set just below
                // apply the zero value in the meantime.
                if (rootparams.topMargin == 0){
                    view.post {
                        rootparams.topMargin = getStatusBarHeight(requireActivity())
                        firstStatusBar.layoutParams = rootparams
                    }
                }
                firstStatusBar.layoutParams = rootparams
            }
            val viewparams = view.layoutParams as MarginLayoutParams
            // The cast throws if the container did not give the root view MarginLayoutParams.
            viewparams.bottomMargin = getNavBarHeight(requireActivity())
            view.layoutParams = viewparams
            setupView(view)
            isFirstTime = false
        }
        adjustView(view)
        // The wait runs on IO and then switches to Main for UI calls. Because it is a child of the
        // scope, onPause's cancelChildren can stop it before onNaved runs.
        launch {
            delay(401)
            launch(Dispatchers.Main) {
                disableAllTouch(false)
                onNaved()
            }
        }
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun setupView(view: View)

    open fun adjustView(view: View){}

    open fun onNaved(){}

    open fun onBackPressed(){
        val view = requireView()
        if (!MainActivity.dispatchTouch) {
            disableAllTouch(true)
            Navigation.findNavController(view).navigateUp()
        }
    }

    /**
     * Reads the Parcelable stored under "data". T is unchecked and chosen by the caller.
     */
    fun <T : Parcelable?> getArgumentsData(): T? {
        return arguments?.getParcelable("data")
    }

    override fun onStart() {
        super.onStart()
        LLPushHelper.setDelegate(this)
    }

    override fun onPause() {
        // Cancels every running launch of this scope except those started with NonCancellable.
        coroutineContext.cancelChildren()
        view?.clearFocus()
        super.onPause()
    }

    /**
     * regular launch within fragment
     * [outtimeblock] function will not to execute if connectmethod throws OutOfMemory or other error
     */
    fun <T> doOnLaunch(
        connectmethod: suspend () -> T,
        outtimeblock: () -> Unit = { showToast("网络连接超时") },
        finalblock: () -> Unit = {},
        block: (T) -> Unit
    ) {
        // connectmethod runs on IO. block, outtimeblock and finalblock all run on Main, with
        // finalblock after either of the other two.
        launch {
            try {
                val result = connectmethod()
                withContext(Dispatchers.Main) { block(result) }
            } catch (e: Exception) {
                printInfo(e)
                withContext(Dispatchers.Main) { outtimeblock() }
            } finally {
                withContext(Dispatchers.Main) { finalblock() }
            }
        }
    }

    /**
     * postpone the enter transition until the launch has finished
     */
    fun <T> doOnLaunchBeforeNav(
        connectmethod: suspend () -> T,
        outtimeblock: () -> Unit = {},
        finalblock: () -> Unit = {},
        block: (T) -> Unit
    ) {
        // Postponed before launching. The transition is restarted in finally, so it starts even
        // when connectmethod fails or onPause cancels the launch.
        postponeEnterTransition()
        launch {
            try {
                val result = connectmethod()
                withContext(Dispatchers.Main) { block(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { outtimeblock() }
            } finally {
                // NonCancellable lets this switch to Main succeed after cancellation. Without it,
                // withContext would throw at once and the postponed transition would never start.
                withContext(NonCancellable + Dispatchers.Main) {
                    finalblock()
                    startPostponedEnterTransition()
                }
            }
        }
    }

    fun <T> doOnLaunchAfterNav(
        connectmethod: suspend () -> T,
        outtimeblock: () -> Unit = {},
        finalblock: () -> Unit = {},
        block: (T) -> Unit
    ) {
        launch {
            try {
                val result = connectmethod()
                withContext(Dispatchers.Main) { block(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { outtimeblock() }
            } finally {
                withContext(Dispatchers.Main) { finalblock() }
            }
        }
    }

    /**
     * delay the fragment entering animation by scheduling postponeEnterTransition method
     */
    fun <T> doOnPostponeEnterLaunch(
        delay: Long,
        connectmethod: suspend () -> T,
        outtimeblock: () -> Unit = { showToast("网络连接超时") },
        finalblock: () -> Unit = {},
        block: (T) -> Unit
    ) {
        // flag is true only for the first call during a transition. Later calls in the same
        // transition just add their job to the list.
        val flag = isInTransition && transitionJobList.isEmpty()
        val job = launch {
            try {
                val result = connectmethod()
                withContext(Dispatchers.Main) { block(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { outtimeblock() }
            } finally {
                withContext(Dispatchers.Main) { finalblock() }
            }
        }
        // Jobs are tracked only while isInTransition is true, so calls made during polling are not
        // waited for.
        if (isInTransition)
            transitionJobList.add(job)
        if (flag){
            postponeEnterTransition()
            // Cleared so calls made while polling neither queue more jobs nor start a second loop.
            // It is set back once the transition starts, even when onPause cancels the other launches.
            isInTransition = false
            // NonCancellable replaces the scope's job as parent, so onPause's cancelChildren
            // cannot stop the loop and the transition always restarts.
            launch(NonCancellable) {
                var flag = true
                // postponedelay grows by each delay and is not reset here.
                postponedelay += delay
                var i = 0
                // poll every 2ms until no pending job is left within the delay window
                while (flag) {
                    flag = false
                    delay(2)
                    // Example with delay 100: jobs are checked while i is 2 to 98, at most 49
                    // checks. When i reaches 100, flag stays false and the transition starts even
                    // if jobs are still running. If all jobs complete earlier, the loop ends at
                    // the next check.
                    i += 2
                    if (i < delay)
                        transitionJobList.forEach {
                            if (!it.isCompleted)
                                flag = true
                        }
                }
                // Clearing the list and setting isInTransition back lets the next call start a
                // fresh postpone cycle.
                transitionJobList.clear()
                isInTransition = true
                startPostponedEnterTransition()
            }
        }
    }

    fun <T> doOnLaunchLock(
        connectmethod: suspend () -> T,
        outtimeblock: () -> Unit = {},
        finalblock: () -> Unit = {},
        block: (T) -> Unit
    ) {
        // Single flight: calls made while a launch is running are dropped, not queued.
        if (!islocklaunch){
            islocklaunch = true
            launch {
                try {
                    val result = connectmethod()
                    withContext(Dispatchers.Main) { block(result) }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { outtimeblock() }
                } finally {
                    // The flag is reset before finalblock, so finalblock may start a new locked
                    // launch.
                    islocklaunch = false
                    withContext(Dispatchers.Main) { finalblock() }
                }
            }
        }
    }

    /**
     * permission check
     */
    fun getPermissions(permissions: Array<String>, block: (Boolean) -> Unit) {
        var needrequest = false
        for (p in permissions)
            // The check stops at the first missing permission, but the launcher then asks for the
            // whole array.
            if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) {
                needrequest = true
                break
            }
        if (needrequest) {
            requestPermissionsUnit = block
            permissionshelper.launch(permissions)
        }else{
            // When everything is already granted, block runs synchronously on the caller's thread
            // without going through the launcher.
            block(true)
        }
    }

    fun getCurrentLocation(failblock : () -> Unit, successblock : (AMapLocation) -> Unit){
        getPermissions(arrayOf(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE,
            INTERNET,
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION,
            READ_PHONE_STATE,
            ACCESS_NETWORK_STATE,
            ACCESS_WIFI_STATE,
            CHANGE_WIFI_STATE,
            ACCESS_LOCATION_EXTRA_COMMANDS,
            BLUETOOTH,
            BLUETOOTH_ADMIN)) {
            if (it) {
                // initInstance is called on every granted request, before theLocationHelper is
                // used.
                LLLocationHelper.initInstance(requireContext())
                theLocationHelper.getCurrentLocation(
                    failblock,successblock)
            }else {
                // On denial only the toast appears; neither failblock nor successblock is called.
                showToast("需要获取定位相关权限")
            }
        }
    }

    fun checkLocationPermission() : Boolean{
        // This list matches the one in getCurrentLocation and must be kept in step with it. The
        // method returns false at the first permission not granted.
        for (p in arrayOf(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE,
            INTERNET,
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION,
            READ_PHONE_STATE,
            ACCESS_NETWORK_STATE,
            ACCESS_WIFI_STATE,
            CHANGE_WIFI_STATE,
            ACCESS_LOCATION_EXTRA_COMMANDS,
            BLUETOOTH,
            BLUETOOTH_ADMIN))
            if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED)
                return false
        return true
    }

    fun checkResponseState(
        rp : ResponseData?,
        successblock: () -> Unit
    ){
        // A null rp (request timed out) shows the timeout text. Any state other than 200 shows
        // rp.model.description and skips successblock.
        if (rp == null) { showToast("网络连接超时"); return }
        if (rp.state != 200){
            showToast(rp.model.description)
            return
        }
        successblock()
    }

    fun ResponseData?.checkResponseState(successblock: (ResponseData) -> Unit) =
        checkResponseState(this) { successblock(this!!) }

    protected fun doOnDestroy(unit : () -> Unit){
        // viewLifecycleOwner is only available while a view exists, so this must be called after
        // onCreateView. Each call adds another observer, and it fires when that view lifecycle is
        // destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                unit()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // currentfragment holds the most recently resumed instance.
        currentfragment = this
    }

    companion object{
        var currentfragment : LLNavFragment? = null
    }

}
