/*
 * Wraps a one-key phone login SDK in a helper that also keeps the fragment it reports to.
 * initOneKeySDK registers the key and starts an environment check whose success callback sets
 * oneKeyAvailable and starts pre-fetching. getOneKeyLoginToken needs that flag, applies the dialog
 * layout and opens the login page, then hands a successful token to the listener given to
 * setOneKeyListener. Failures show a toast through frag and close the page via quitOneKeyUI.
 */
package top.garlavik.msite

import androidx.core.content.ContextCompat
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlin.math.max

// 自定义的读取服务器端Token的了类
// 便于使用单例AUHelper，因此同时储存Fragment对象
class AuthUserHelper {
    private var pnahelper :PhoneNumberAuthHelper? = null     // 一键登录帮助类
    /**
     * Must be assigned before any method that reads frag runs, since reading a lateinit property
     * earlier throws UninitializedPropertyAccessException; toasts and contexts all come from it.
     */
    lateinit var frag: LLNavFragment                 // 当前使用的Fragment
    /**
     * Only the asynchronous environment-check callback changes this, so it stays false until that
     * check reports success, and a failed check resets it.
     */
    private var oneKeyAvailable = false                // 检查环境是否可用
    /**
     * Receives the login token; while it is null a successful token is simply dropped.
     */
    private var onekeylistener :( (String)->Unit )? = null

    fun initOneKeySDK():Boolean {
        // Without a key the SDK instance is never requested, so the caller gets false.
        if(AUTH_SECRET.isEmpty()) {
            frag.showToast("无法与服务器连接,请检查网络")
            return false
        }
        // The listener given here receives the result of the checkEnvAvailable call made at the
        // end of this method.
        pnahelper = PhoneNumberAuthHelper.getInstance(frag.requireContext(),object: TokenResultListener{
            override fun onTokenSuccess(ret: String?) {
                printInfo("AuthSDK checkEnvAvailable：" + ret)
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // 600024: 终端环境检查成功
                    if ("600024" == tokenRet.code) {
                        oneKeyAvailable = true
                        // Pre-fetching starts only after a successful check, with 5000 passed as
                        // its timeout.
                        accelerateLoginPage(5000)      //预登录提速
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            override fun onTokenFailed(ret: String?) {
                oneKeyAvailable = false
                printInfo("AuthSDK on Failed: " + ret)
            }
        })
        pnahelper?.reporter?.setLoggerEnable(true)
        printInfo("请求")
        pnahelper?.setAuthSDKInfo(AUTH_SECRET)
        // The check is asynchronous, so returning true only means it was started, not that one-key
        // login is available.
        pnahelper?.checkEnvAvailable(2)
        return true
    }

    // 加快登录页面进入速度 接口缓存登录token
    private fun accelerateLoginPage(timeout: Int) {
        pnahelper?.accelerateLoginPage(timeout,object : PreLoginResultListener{
            override fun onTokenSuccess(vendor: String) {
                printInfo("预取号成功: $vendor")
            }
            override fun onTokenFailed(vendor: String, ret: String) {
                // 预取号失败不影响调起授权页
                printInfo("预取号失败：, $ret")
            }
        })
    }

    // 设置登录页面，必须在调起登录方法之前设置
    private fun configOneKeyAuthPage() {

        // Registered custom views are cleared before each new configuration is built.
        pnahelper?.removeAuthRegisterXmlConfig()
        pnahelper?.removeAuthRegisterViewConfig()

        val windowSize = getWindowSize(frag.requireActivity())
        val w = windowSize[0]
        // Width is the window width in dp minus 48, so a 360 dp window gives a 312 dp dialog.
        val dialogwidth = px2dip(w) - 48
        val h = windowSize[1]
        // The status bar is removed before conversion, then 100 more dp, with 500 as the floor:
        // 700 dp of space gives 600, while 550 dp gives 450, raised to 500.
        val dialogheight = max(px2dip(h - getStatusBarHeight(frag.requireActivity())) - 100 , 500)

        val context = frag.requireContext()
        val authUIConfig = AuthUIConfig.Builder()
            .setAuthPageActIn("fadein", "fadeout") // 授权页弹出关闭动画
            .setAuthPageActOut("fadein", "fadeout")
            // 弹窗宽高
            .setDialogWidth(dialogwidth).setDialogHeight(dialogheight) // logo 图片
            .setLogoImgDrawable(ContextCompat.getDrawable(context, R.drawable.ic_applogo)) // 登录按钮内部文字颜色
            .setLogBtnTextColor(context.getColor(R.color.bright0)) // 登录按钮背景
            .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.onekeybtn)) // 自定义协议
            .setAppPrivacyOne("《百里卡册用户协议》", "https://www.appsite.example/protocol/user-rule.html")
            .setAppPrivacyTwo("《百里卡册隐私条款》", "https://www.appsite.example/protocol/msite-privacy.html")
            .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》").create()
        // This must happen before getLoginToken, which getOneKeyLoginToken ensures by calling
        // configOneKeyAuthPage first.
        pnahelper?.setAuthUIConfig(authUIConfig)
    }

    // 授权页面退出相关逻辑
    fun quitOneKeyUI() {
        pnahelper?.removeAuthRegisterXmlConfig()
        pnahelper?.removeAuthRegisterViewConfig()
        // With the auth listener cleared, later SDK results no longer reach onekeylistener until
        // getOneKeyLoginToken sets a new one.
        pnahelper?.setAuthListener(null)
        pnahelper?.quitLoginPage() // 关闭授权页
    }

    fun setOneKeyListener( listener: (String)->Unit ) {
        onekeylistener = listener
    }

    fun getOneKeyLoginToken( timeout: Int ) {
        // Without a successful environment check no page opens; the user only sees a toast.
        if ( !oneKeyAvailable ) {
            frag.showToast("无法与服务器连接")
            return
        }
        // 配置登录参数
        configOneKeyAuthPage()
        // 实现一个获取阿里token的处理类
        val listener = object : TokenResultListener{
            override fun onTokenSuccess(ret: String?) {
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // 600001: 唤起授权页成功
                    if ("600001" == tokenRet.code){
                        printInfo("唤起授权页成功 $ret")
                    }
                    // 600000: 获取token成功
                    if ("600000" == tokenRet.code) {
                        // 获取tokenRet.getToken() 的返回值即是认证换取的token
                        val token = tokenRet.token
                        printInfo("发送 token 给服务器")
                        // Only the token-success code passes a token on; the page-opened code is
                        // just logged.
                        onekeylistener?.invoke(token)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            override fun onTokenFailed(ret: String?) {
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // 700000 / 700001: 用户取消或切换其他方式，不提示
                    if (tokenRet.code !in arrayOf("700000", "700001")  ) {
                        frag.showToast("一键登录失败,${tokenRet.msg}")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // This also runs when parsing throws, so every failure closes the page and
                // detaches this listener.
                quitOneKeyUI()              //取消UI界面
            }
        }
        pnahelper?.setAuthListener(listener)               // 设置监听器
        // The timeout goes straight to the SDK; results arrive later on the listener set just
        // above.
        pnahelper?.getLoginToken(frag.requireContext(),timeout) // 设置超时时间
    }

    fun destroy() {
        // Only the SDK reference is dropped; frag and onekeylistener stay set on the shared
        // helper.
        pnahelper = null
    }

    companion object {
        var SCENE_CODE = ""
        /**
         * AUTH_SECRET must be set before initOneKeySDK, which otherwise refuses to start.
         */
        var AUTH_SECRET = ""
    }
}
