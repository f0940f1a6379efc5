/*
 * Robolectric tests of the ways into the app: splash consent, forced update, agreement pages,
 * password, SMS-code and one-key login, guest mode, and the silent sign-in on return from the
 * background. Each test starts from the splash or from the AppTest login helpers against the
 * shared stub server, whose request log shows which apis the app called. billboard finds the
 * consent dialog by its fragment tag and binds its layout. page binds the web layout that
 * WebActivity places as the first child of its content view. A server setting changed by a test is
 * restored in a finally block so later tests see the default.
 */
package top.garlavik.msite

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import io.paperdb.Paper
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import top.garlavik.msite.databinding.AboutFragmentBinding
import top.garlavik.msite.databinding.AfficheLayoutBinding
import top.garlavik.msite.databinding.ForceupdateBinding
import top.garlavik.msite.databinding.LoginLayoutBinding
import top.garlavik.msite.databinding.RegisterSuccessedBinding
import top.garlavik.msite.databinding.WebviewFragmentBinding
import top.garlavik.msite.web.BASE_DM

class AccountTest : AppTest() {
    /**
     * The consent dialog is looked up by the tag it was shown with. The cast fails if that tag
     * holds another fragment type, and requireView fails before the dialog's view exists.
     */
    private fun billboard(splash: SplashActivity) =
        AfficheLayoutBinding.bind((splash.supportFragmentManager.findFragmentByTag("billboard dialog") as LLBillboardFragment).requireView())

    private fun apisSince(n: Int) = server.requests.drop(n).map { it.first }

    /**
     * WebActivity has no fragment to ask, so the first child of android.R.id.content is bound as
     * the web layout.
     */
    private fun page(act: android.app.Activity) = WebviewFragmentBinding.bind(act.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    @Test
    fun passwordLoginReachesMainScreenAndWrongPasswordIsRefused() {
        val acc = server.addAccount(newPhone(), "secret1", "alice")
        val main = openLogin()
        val b = LoginLayoutBinding.bind(current(main)!!.requireView())
        // openLogin leaves the screen in code mode, as the SMS test asserts through ispwtype, so
        // the login type toggle is tapped first.
        tap(b.loginLogintypeTv)
        type(b.loginNameEt, acc.phone); type(b.loginPwEt, "wrong-pass")
        // The agreement checkbox is set directly so that only the password decides whether login
        // succeeds.
        b.loginRegisterCb.isChecked = true
        tap(b.loginBt0)
        waitFor("refusal") { snacks(main).isNotEmpty() }
        // A refused login leaves the login screen as the current destination.
        assertTrue(current(main) is LoginFragment)
        login(acc.phone, "secret1", main)
        assertEquals(acc.id, BASE_DM.myid)
    }

    @Test
    fun refusingConsentClosesAppAndSavedSessionSkipsLogin() {
        val first = startSplash()
        tap(billboard(first).afficheBtv1)
        // The refuse button finishes the splash without starting any activity, and acceptversion
        // reads back as the default, so no consent was recorded.
        assertTrue(first.isFinishing)
        assertNull(shadowOf(first).nextStartedActivity)
        assertEquals("", Paper.book().read("acceptversion", ""))
        // signedIn runs the splash again, accepts consent and logs in, which leaves a saved
        // session for the next launch.
        val (_, acc) = signedIn()
        val before = server.requests.size
        val again = startSplash()
        // With consent given and a session saved, the second splash shows no consent dialog.
        // MainActivity then signs in with login_uuid instead of showing the login screen.
        assertNull(again.supportFragmentManager.findFragmentByTag("billboard dialog"))
        val main = startMain(shadowOf(again).nextStartedActivity)
        waitScreen<MainFragment>(main)
        assertTrue("login_uuid" in apisSince(before))
        assertEquals(acc.id, BASE_DM.myid)
    }

    @Test
    fun forcedUpdateDownloadsApkAndHandsItToInstaller() {
        // Raising the server's minimal version makes the splash show the force dialog instead of
        // consent; finally sets it back to 0.
        server.minimalVersion = "1.0.1"
        try {
            val splash = startSplash()
            assertNull(splash.supportFragmentManager.findFragmentByTag("billboard dialog"))
            val dialog = splash.supportFragmentManager.findFragmentByTag("force dialog") as LLForceUpdateFragment
            tap(ForceupdateBinding.bind(dialog.requireView()).fuBtn0)
            // Polls until the splash has queued an activity start. peek leaves that start queued
            // so the next line can take it.
            waitFor("installer") { shadowOf(splash).peekNextStartedActivity() != null }
            val install = shadowOf(splash).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            // The APK is handed over as a content URI under the app's FileProvider authority, and
            // the file saved in the apks folder must equal the bytes the server served.
            assertEquals("top.garlavik.msite.fileprovider", install.data!!.authority)
            assertArrayEquals(server.apkBytes, File(splash.getExternalFilesDir("apks"), "msite.apk").readBytes())
        } finally {
            server.minimalVersion = "0"
        }
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        val splash = startSplash()
        val ctv = billboard(splash).afficheCtv
        val text = ctv.text as Spanned
        // The clickable spans are sorted by start offset so that spans[1] is the second link in
        // reading order; two links are expected.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(2, spans.size)
        spans[1].onClick(ctv)
        // The started intent is replayed into a real WebActivity so that its title and loaded URL
        // can be read.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertEquals("用户协议", page(web).webvTitle.text.toString())
        assertEquals("https://www.app-docs.example/protocol/user-rule.html", shadowOf(page(web).webvView).lastLoadedUrl)

        val acc = server.addAccount(newPhone(), "secret1")
        // Consent is accepted on the same splash to reach the login screen, whose privacy link
        // opens the web fragment inside MainActivity.
        tap(billboard(splash).afficheBtv0)
        val main = startMain(shadowOf(splash).nextStartedActivity)
        tap(LoginLayoutBinding.bind(waitScreen<LoginFragment>(main).requireView()).loginPrivacyTv)
        var wb = WebviewFragmentBinding.bind(waitScreen<LLWebFragment>(main).requireView())
        // The title and URL here come from the login screen's privacy link, and the link in About
        // is checked against its own values further down.
        assertEquals("\u9690\u79C1\u653F\u7B56", wb.webvTitle.text.toString())
        assertEquals("https://www.sample-app.example/protocol/privacy.html", shadowOf(wb.webvView).lastLoadedUrl)
        // The web fragment's back button must lead back to the login screen.
        tap(wb.webvBack)
        waitScreen<LoginFragment>(main)

        login(acc.phone, "secret1", main)
        // About is reached by direct navigation once logged in.
        Navigation.findNavController(current(main)!!.requireView()).navigate(R.id.aboutFragment)
        tap(AboutFragmentBinding.bind(waitScreen<AboutFragment>(main).requireView()).aboutTv2)
        wb = WebviewFragmentBinding.bind(waitScreen<LLWebFragment>(main).requireView())
        assertEquals("隐私政策", wb.webvTitle.text.toString())
        assertEquals("https://www.cardapp.example/protocol/msite-privacy.html", shadowOf(wb.webvView).lastLoadedUrl)
    }

    @Test
    fun smsCodeRegistersNewNumberAndShowsGeneratedAccount() {
        val phone = newPhone()
        val main = openLogin()
        val b = LoginLayoutBinding.bind(current(main)!!.requireView())
        // openLogin starts in code mode, so the password box takes the SMS code in this test.
        assertFalse((current(main) as LoginFragment).ispwtype)
        tap(b.loginGetauthTv)
        // Asking for a code with the phone box empty only shows a snackbar.
        waitFor("empty phone message") { "手机号不能为空" in snacks(main) }
        type(b.loginNameEt, phone)
        b.loginRegisterCb.isChecked = true
        val before = server.requests.size
        tap(b.loginBt0)
        // Any snackbar other than the empty-phone one counts as the missing-code message, and no
        // login_phone_code call may have been sent for it.
        waitFor("missing code message") { snacks(main).any { it != "手机号不能为空" } }
        assertFalse("login_phone_code" in apisSince(before))

        tap(b.loginGetauthTv)
        // The code counts as sent once the snackbar and the changed get-code label both show their
        // expected texts.
        waitFor("code sent") { "请查收验证码" in snacks(main) && b.loginGetauthTv.text.contains("秒后可再次发送") }
        type(b.loginPwEt, "4321")
        tap(b.loginBt0)
        // Logging in with an unknown number registers it. The success screen must show the name
        // and password the server stored for the new account.
        val rb = RegisterSuccessedBinding.bind(waitScreen<LLRegisterSuccessFragment>(main).requireView())
        val acc = server.accountByPhone(phone)!!
        assertEquals(acc.name, rb.rsedNameTv.text.toString())
        assertEquals(acc.password, rb.rsedPwTv.text.toString())
        tap(rb.rsedComplete)
        waitScreen<MainFragment>(main)
        assertEquals(acc.id, BASE_DM.myid)
    }

    @Test
    fun oneKeyLoginSignsInTheSimNumber() {
        val acc = server.addAccount(newPhone(), "secret1", "onekey")
        // The one-key helper is given the account's phone as the SIM number, which must reach the
        // server as strdata in login_onekey.
        PhoneNumberAuthHelper.simPhone = acc.phone
        val main = openLogin()
        tap(LoginLayoutBinding.bind(current(main)!!.requireView()).loginOnekey)
        waitScreen<MainFragment>(main)
        assertEquals(acc.id, BASE_DM.myid)
        assertEquals("onekey:${acc.phone}", server.requests.last { it.first == "login_onekey" }.second.get("strdata").asString)
    }

    @Test
    fun guestSeesOnlyDiscoverPageAndBackLeaves() {
        val splash = startSplash()
        val before = server.requests.size
        tap(billboard(splash).afficheBtv2)
        val intent = shadowOf(splash).nextStartedActivity
        // The guest button starts MainActivity with the guest extra set and leaves the splash
        // running.
        assertTrue(intent.getBooleanExtra("guest", false))
        assertFalse(splash.isFinishing)
        val main = startMain(intent)
        waitScreen<LLGuestFragment>(main)
        // The guest screen loads the discover feed while no own id is set.
        waitFor("discover feed") { "discover_post" in apisSince(before) }
        assertEquals(0L, BASE_DM.myid)
        back(main)
        waitFor("guest leaves") { main.isFinishing }
        // Leaving guest mode sets MainActivity's static start destination back to the login
        // screen.
        assertEquals(R.id.loginFragment, MainActivity.startDestination)
    }

    @Test
    fun returningToForegroundSignsInSilentlyOrFallsBackToLogin() {
        val (main, acc) = signedIn()
        val inst = ShadowInstrumentation.getInstrumentation()
        // Stopping the activity closes the app's socket, and restart, start and resume bring the
        // app back.
        inst.callActivityOnStop(main)
        waitFor("socket closed") { !isWSConnected(main) }
        val before = server.requests.size
        restart(inst, main)
        // On return the app signs in again with login_uuid, and the server maps a connection to
        // the account.
        waitFor("silent re-login") { "login_uuid" in apisSince(before) && acc.id in server.connections.values }
        settle()
        assertTrue(current(main) is MainFragment)

        // Removing the account's sessions on the server, under its lock, makes the next silent
        // sign-in fail, so the app falls back to the login screen.
        synchronized(server.lock) { server.sessions.values.removeAll { it == acc.id } }
        inst.callActivityOnStop(main)
        waitFor("socket closed") { !isWSConnected(main) }
        restart(inst, main)
        waitScreen<LoginFragment>(main)
    }
}
