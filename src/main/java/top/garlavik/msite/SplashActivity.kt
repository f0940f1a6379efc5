/*
 * Runs the app's launch sequence: records the client version, sets up the notification channel,
 * push and local Paper storage, then checks the server version each time the activity starts. A
 * coroutine stored in startjob fetches version data, reads the auth values and picks
 * MainActivity's start destination. It then shows a billboard dialog whose agree, refuse and guest
 * callbacks decide how to leave the splash. onStop cancels that coroutine, so onStart repeats the
 * whole check.
 */
package top.garlavik.msite

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import io.paperdb.Paper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.N_BOX
import top.garlavik.msite.web.NotifyBoxData

class SplashActivity : AppCompatActivity() {
    /**
     * Rebuilt at the start of each onStart coroutine, so it must not be read before the coroutine
     * first runs.
     */
    lateinit var billboardwindow: LLBillboardFragment
    /**
     * Holds the running start coroutine so onStop can cancel it.
     */
    private var startjob: Job? = null
    private fun setupDB() {
        Paper.init(this)
        // A first install has no stored value and gets the default 0.0f, which fails the check
        // below and marks the storage version.
        val oldver = Paper.book().read<Float>("paperversion", 0.0f)
        // 存储版本不一致时清空本地数据
        if (oldver != 0.1f) {
            Paper.book().destroy()
            Paper.book().write("paperversion", 0.1f)
        }
        // Read after the possible destroy, so a version change always yields a fresh NotifyBoxData
        // and city code "0".
        N_BOX = Paper.book().read<NotifyBoxData>("BOX", NotifyBoxData())
        BASE_DM.currentcityadcode = Paper.book().read("cityadcode", "0")
        CityCodeHelper.initialize(this)
    }
    private fun createNotificationChannel(){
        // NotificationChannel exists only on newer Android releases, so any failure is logged
        // rather than stopping startup.
        try {
            val notificationChannel =
                NotificationChannel("msgchannel01", "私信通知", NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            printInfo("create NC OK?")
        }catch (e:Exception){
            printInfo("create NC Fail")
            printInfo(e)
        }
    }
    private fun showForceUpdate(){
        val dialog = LLForceUpdateFragment()
        dialog.show(supportFragmentManager, "force dialog")
    }
    private fun initADSDK(){
        //初始化广告SDK 暂时不实现
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageinfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        // Set first so later startup steps can read the client version.
        CLIENT_VERSION = packageinfo.versionName
        createNotificationChannel()
        LLPushHelper.initPush()
        initADSDK()
        // Runs before onStart, so the stored box and city code are loaded when the version
        // coroutine starts.
        setupDB()
    }

    override fun onStart() {
        super.onStart()
        // onStop cancels this work, and onStart runs on every return to the foreground, so the
        // socket connect, version check and billboard setup run again each time.
        startjob = CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            billboardwindow = LLBillboardFragment()
            var organize = ""
            //ws单独链接
            wsConnect(this@SplashActivity)
            val versionobj = checkVersion(this@SplashActivity)
            if (versionobj == null){
                Toast.makeText(this@SplashActivity, "网络异常导致无法初始化应用程序，请稍后再试", Toast.LENGTH_SHORT).show()
                // On a failed version request the splash stays open with only the toast.
                return@launch
            }
            WEB_VERSION = versionobj[0].asString
            val minimalversion = versionobj[1].asString
            // A true result means the minimal version is not met, which leads to the forced update
            // dialog in the else branch.
            if (!checkVersionUpdate(minimalversion)){
                organize = versionobj[2].asString
                BASE_DM.adDistance = 0
                AuthUserHelper.SCENE_CODE = versionobj[4].asString
                AuthUserHelper.AUTH_SECRET = versionobj[5].asString
                //展示公告，公告同意后可以进入登陆
                val notice = getOpentoast(this@SplashActivity,organize)
                billboardwindow.setTitle(notice.first)
                val content = notice.second
                //判断是用户登录或者游客
                val autologin = autoLoginByUUID(this@SplashActivity)
                // Only an explicit false sends the user to login. Any other result selects
                // nav_main2.
                if (autologin == false){
                    MainActivity.startDestination = R.id.loginFragment
                }else{
                    MainActivity.startDestination = R.id.nav_main2
                }
                // With no notice text the billboard is skipped and the app goes straight to
                // MainActivity.
                if (content.isNotEmpty()){
                    billboardwindow.setContent(content)
                    billboardwindow.addSpan("《隐私协议》") {
                        val bundle = Bundle()
                        bundle.putString("title", "隐私政策")
                        bundle.putString("url", "https://www.app-docs.example/protocol/privacy.html")
                        moveToActivity(this@SplashActivity, WebActivity::class.java,
                            R.anim.rightin, R.anim.leftout, bundle)
                    }
                    billboardwindow.addSpan("《用户协议》") {
                        val bundle = Bundle()
                        bundle.putString("title", "用户协议")
                        bundle.putString("url", "https://www.app-docs.example/protocol/user-rule.html")
                        moveToActivity(this@SplashActivity, WebActivity::class.java,
                            R.anim.rightin, R.anim.leftout, bundle)
                    }

                    billboardwindow.setAgreeBlock {
                        // Saves the version string from the server as accepted, then grants the
                        // policies before leaving.
                        setAcceptVersion(organize)
                        acceptAllPolicyGrant(this@SplashActivity)
                        billboardwindow.dismiss()
                        moveToActivity(this@SplashActivity, MainActivity::class.java, R.anim.fadein, R.anim.fadeout)
                        finish()
                    }
                    billboardwindow.setRefuseBlock {
                        //原则上退出就行
                        onBackPressed()
                    }
                    // Guest entry opens MainActivity with "guest" set to true but does not finish
                    // the splash.
                    billboardwindow.setOtherBlock {
                        val bud = bundleOf("guest" to true)
                        moveToActivity(this@SplashActivity, MainActivity::class.java,  R.anim.rightin, R.anim.leftout, bud)
                    }
                    billboardwindow.show(supportFragmentManager, "billboard dialog")
                }else{
                    moveToActivity(this@SplashActivity, MainActivity::class.java, R.anim.fadein, R.anim.fadeout)
                    finish()
                }
            }else{
                //显示强制更新对话框
                showForceUpdate()
            }
        }
    }

    override fun onStop() {
        // Cancelling here stops a pending network step from showing a dialog after the activity
        // has left the foreground.
        startjob?.cancel()
        super.onStop()
    }

}
