/*
 * Signs a user in by phone number with either a password or an SMS code, or through the one-key
 * flow run by AUHelper. The same text field holds both secrets; the ispwtype flag and changePWType
 * swap its hint, input type, icons and saved text between the two modes. Both login paths send
 * their response to the same handler. If the response data has a "registerpw" field, it opens the
 * register-success screen; otherwise it makes mainFragment the start page of the nested main graph
 * and then navigates there.
 */
package top.garlavik.msite

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import top.garlavik.msite.databinding.LoginLayoutBinding

class LoginFragment : LLNavRootFragment() {

    /**
     * AUHelper is referenced directly rather than constructed, so it is shared state; setupView
     * hands it this fragment through frag before it starts the SDK.
     */
    val auhelper = AUHelper
    private val mobsmshelper = LLMobSMSHelper(this)

    /**
     * True means password mode and false means SMS-code mode. The click handler flips it before
     * calling changePWType, which reads the new value.
     */
    var ispwtype = false

    /**
     * These keep the text of the mode that is not showing, so switching back and forth restores
     * what was typed in each mode.
     */
    private var authcode = ""
    private var password = ""

    lateinit var nameet: EditText
    lateinit var pwet: EditText
    private lateinit var pwtypebtn: TextView
    private lateinit var getauthbtn: LLGetAuthText

    private lateinit var loginnameiv: ImageView
    private lateinit var loginpwiv: ImageView
    private lateinit var logincheckbox: CheckBox

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.login_layout, container, false)
    }

    override fun setupView(view: View) {

        val binding = LoginLayoutBinding.bind(view)

        nameet = binding.loginNameEt
        pwet = binding.loginPwEt
        pwtypebtn = binding.loginLogintypeTv
        getauthbtn = binding.loginGetauthTv

        loginnameiv = binding.loginNameIv
        loginpwiv = binding.loginPwIv
        logincheckbox = binding.loginRegisterCb


        // frag is assigned before initOneKeySDK and the listener are set up. The listener gets a
        // token string, which oneKeyLogin sends to the server.
        auhelper.frag = this
        auhelper.initOneKeySDK()
        auhelper.setOneKeyListener {
            oneKeyLogin(it)
        }

        // The lambda's Boolean result comes from getSmsVerify for the typed phone number; any
        // exception is logged and the lambda returns false instead.
        getauthbtn.callOnGetAuth {
            try {
                val name = nameet.text.toString()
                return@callOnGetAuth mobsmshelper.getSmsVerify(name)
            } catch (ex: Exception) {
                printInfo("get auth error $ex")
            }
            return@callOnGetAuth false
        }

        // checkInput runs first, so no request starts unless every check passes. The
        // password-or-code field is sent as is, and ispwtype tells login which kind it holds.
        binding.loginBt0.unShakeClick {
            if (!checkInput()) {
                return@unShakeClick
            }

            this.doOnLaunch(suspend {
                login(
                    requireContext(),
                    this.ispwtype,
                    nameet.text.toString(),
                    pwet.text.toString()
                )
            }) {
                it.checkResponseState {
                    val data = it.model.data
                    if (data != null) {
                        val parentobj = data.asJsonObject
                        // The "registerpw" key decides the branch: with it, the name and
                        // registerpw values go to the register-success screen and the main
                        // navigation is skipped.
                        if (parentobj.has("registerpw")) {
                            val name = parentobj["name"].asString
                            val rpw = parentobj["registerpw"].asString
                            LLRegisterSuccessFragment.navFrom(
                                this,
                                R.id.action_loginFragment_to_LLRegisterSuccessFragment,
                                name,
                                rpw
                            )
                            return@checkResponseState
                        }
                    }
                    // The start destination has to be set before navTo, so the main graph opens on
                    // mainFragment.
                    setStartPage(R.id.mainFragment)
                    navTo(R.id.action_loginFragment_to_mainNav)
                }
            }
        }

        binding.loginOnekey.unShakeClick {
            auhelper.getOneKeyLoginToken(5000)
        }

        binding.loginPrivacyTv.unShakeClick {
            LLWebFragment.navFrom(
                this,
                R.id.action_loginFragment_to_LLWebFragment,
                "\u9690\u79C1\u653F\u7B56",
                "https://www.sample-app.example/protocol/privacy.html"
            )
        }

        binding.loginClauseTv.unShakeClick {
            LLWebFragment.navFrom(
                this,
                R.id.action_loginFragment_to_LLWebFragment,
                "\u7528\u6237\u534F\u8BAE",
                "https://www.sample-app.example/protocol/user-rule.html"
            )
        }

        pwtypebtn.unShakeClick {
            ispwtype = !ispwtype
            changePWType()
        }

        // Only the two text fields are added to calculateviews; the change callback is left empty.
        kbhelper = KeyBoardLayoutHelper(
            requireActivity(),
            KeyBoardLayoutHelper.Mode.NOTHING,
            null
        )
        kbhelper.calculateviews.add(nameet)
        kbhelper.calculateviews.add(pwet)
        kbhelper.callOnChange { _, _ ->
        }
        // This runs once while ispwtype is still false, so the screen opens in SMS-code mode with
        // the code field showing the empty authcode.
        changePWType()
    }

    private fun oneKeyLogin(atoken: String) {
        this.doOnLaunch(suspend {
            loginByOneKey(requireContext(), atoken)
        }) {
            it.checkResponseState {
                // The one-key UI is closed before either navigation branch runs.
                auhelper.quitOneKeyUI()
                val data = it.model.data
                if (data != null) {
                    val parentobj = data.asJsonObject
                    if (parentobj.has("registerpw")) {
                        val name = parentobj["name"].asString
                        val rpw = parentobj["registerpw"].asString
                        LLRegisterSuccessFragment.navFrom(
                            this,
                            R.id.action_loginFragment_to_LLRegisterSuccessFragment,
                            name,
                            rpw
                        )
                        return@checkResponseState
                    }
                }
                setStartPage(R.id.mainFragment)
                navTo(R.id.action_loginFragment_to_mainNav)
            }
        }
    }

    private lateinit var kbhelper: KeyBoardLayoutHelper

    override fun canGoBack(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        lightStatusBarText(requireActivity())
    }

    /**
     * Both helpers are released before super.onDestroy.
     */
    override fun onDestroy() {
        auhelper.destroy()
        mobsmshelper.destroy()
        super.onDestroy()
    }

    /**
     * The checks run in order and stop at the first failure: empty phone number, empty second
     * field, unchecked agreement box, then length. The 6 to 20 length limit applies only in
     * password mode, so a 5-character password fails while a 5-character code passes.
     */
    private fun checkInput(): Boolean {
        if (nameet.text.isEmpty()) {
            if (ispwtype) {
                showToast("\u8BF7\u8F93\u5165\u624B\u673A\u53F7")
            } else {
                showToast("\u8BF7\u8F93\u5165\u624B\u673A\u53F7")
            }
            return false
        }
        if (pwet.text.isEmpty()) {
            if (ispwtype) {
                showToast("\u8BF7\u8F93\u5165\u5BC6\u7801")
            } else {
                showToast("\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801")
            }
            return false
        }
        if (!logincheckbox.isChecked) {
            showToast("\u8BF7\u5148\u540C\u610F\u5E76\u52FE\u9009\u7528\u6237\u534F\u8BAE\u548C\u9690\u79C1\u653F\u7B56")
            return false
        }
        val len = pwet.text.length
        if (ispwtype) {
            if (len < 6 || len > 20) {
                showToast("\u5BC6\u7801\u5FC5\u987B\u4E3A6\u81F320\u4F4D\u4E4B\u95F4\u7684\u82F1\u6587\u5B57\u6BCD\u6216\u6570\u5B57")
                return false
            }
        }
        return true
    }

    private fun changePWType() {
        var pwhint = "密码"
        var logintypestr = "使用手机验证码登录|注册"
        var nameivdrawable = R.drawable.ic_pp
        var pwivdrawable = R.drawable.ic_key
        var pwethint = "手机号"
        var inputtype = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        var showgetauthtv = View.INVISIBLE

        // When entering SMS mode, the field still holds the password, so it is saved into password
        // and authcode is restored. The else branch does the reverse.
        if (!ispwtype) {
            password = pwet.text.toString()
            pwhint = "验证码"
            logintypestr = "使用密码登录"
            nameivdrawable = R.drawable.ic_phone
            pwivdrawable = R.drawable.ic_auth
            pwethint = authcode
            inputtype = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            showgetauthtv = View.VISIBLE
        } else {
            authcode = pwet.text.toString()
            pwethint = password
        }

        nameet.hint = "手机号"
        pwet.hint = pwhint
        pwet.inputType = inputtype
        // The value called pwethint is written as the field's text, not as its hint; the real hint
        // is set just above from pwhint.
        pwet.setText(pwethint, TextView.BufferType.EDITABLE)
        getauthbtn.visibility = showgetauthtv
        loginnameiv.setImageResource(nameivdrawable)
        loginpwiv.setImageResource(pwivdrawable)
        pwtypebtn.text = logintypestr
    }

    // resid : destination的资源id
    internal fun setStartPage(resid: Int) {
        // This walks nav_main2, then nav_main inside it, and changes nav_main's start destination.
        // The as casts throw if either node is missing or is not a NavGraph.
        val view = requireView()

        val nav = Navigation.findNavController(view)
        val graph1 =
            nav.graph.findNode(R.id.nav_main2) as NavGraph
        val graph2 = graph1.findNode(R.id.nav_main) as NavGraph
        graph2.startDestination = resid
    }

}
