/*
 * Robolectric tests for the account screens behind settings: log out, password change, phone
 * change and account removal. Each test signs in a fresh account against the shared stub server,
 * drives the screens through the AppTest tap and type helpers, and then checks both the app's
 * state and the server's. canLogin opens a separate Peer connection to prove a credential change
 * on the server itself and not only on screen. apisSince takes a request count recorded before an
 * action and lists the api names sent after it.
 */
package top.garlavik.msite

import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import io.paperdb.Paper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.garlavik.msite.databinding.MySettingBinding
import top.garlavik.msite.databinding.MySettingChangepwBinding
import top.garlavik.msite.databinding.MySettingDelaccountBinding
import top.garlavik.msite.databinding.MySettingSecurityBinding
import top.garlavik.msite.databinding.MySettringChangephoneBinding
import top.garlavik.msite.stubserver.Account
import top.garlavik.msite.stubserver.Peer
import top.garlavik.msite.web.BASE_DM

class AccountSettingsTest : AppTest() {
    /**
     * Takes the newest popup window of the application, casts it to PromptPopupWindow and returns
     * its confirm button; a newer popup of another type makes the cast fail.
     */
    private fun popupEnter() = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as PromptPopupWindow).enterbtn

    /**
     * Each request is a pair whose first element is the api name. Dropping the first n keeps only
     * the calls made after a count taken earlier.
     */
    private fun apisSince(n: Int) = server.requests.drop(n).map { it.first }

    /** Whether the server takes this phone and password, asked through the protocol by a second client. */
    private fun canLogin(phone: String, pw: String) =
        Peer(server).use { it.call("login_phone_pw", "phone" to phone, "pw" to pw).get("state").asInt == 200 }

    /** Signed in and on the security hub, entered from settings (the way to settings by taps is in the log-out test). */
    private fun safety(): Triple<MainActivity, Account, MySettingSecurityBinding> {
        val (main, acc) = signedIn()
        // Reaches settings by direct navigation instead of taps, then opens the security hub with
        // a tap on its button.
        Navigation.findNavController(current(main)!!.requireView()).navigate(R.id.mySettingFragment)
        tap(MySettingBinding.bind(waitScreen<MySettingFragment>(main).requireView()).setSecurityBtn)
        return Triple(main, acc, MySettingSecurityBinding.bind(waitScreen<MySafetyFragment>(main).requireView()))
    }

    @Test
    fun logOutFromSettingsReachedThroughProfileMenu() {
        val (main, acc) = signedIn()
        tap(main.findViewById(R.id.my_page_btn))
        val more = waitScreen<UserInfoFragment>(main).requireView().findViewById<View>(R.id.tool_btn1)
        waitFor("profile loaded") { more.hasOnClickListeners() }
        tap(more)
        // Moves the main looper's clock on by 500 ms so the profile menu has finished showing
        // before its settings item is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        tap(main.findViewById(R.id.uiml_setting))
        val settings = MySettingBinding.bind(waitScreen<MySettingFragment>(main).requireView())
        tap(settings.mysettingLoginout)
        tap(popupEnter())
        waitScreen<LoginFragment>(main)
        // After logout the session stored under the key USD reads back as null, and the cached own
        // id is 0 again.
        assertNull(Paper.book().read<Any?>("USD", null))
        assertEquals(0L, BASE_DM.myid)
        // The values of server.connections are account ids, so the socket counts as closed once
        // acc.id no longer appears among them.
        waitFor("socket closed") { acc.id !in server.connections.values }
    }

    @Test
    fun changePasswordNeedsMatchingEntriesAndTakesEffectOnServer() {
        val (main, acc, hub) = safety()
        assertEquals(acc.phone, hub.securityPhoneTv.text.toString())
        tap(hub.securityChangepw)
        val b = MySettingChangepwBinding.bind(waitScreen<ChangePassWordFragment>(main).requireView())
        // The first two boxes get the phone and a code, and the last two get new passwords that
        // differ on purpose.
        type(b.changepasswordEt1, acc.phone); type(b.changepasswordEt2, "1234")
        type(b.changepasswordEt3, "newpass1"); type(b.changepasswordEt4, "newpass2")
        val before = server.requests.size
        tap(b.changepwBtn0)
        waitFor("mismatch message") { snacks(main).isNotEmpty() }
        // The mismatch is caught in the app, so no changepw call reaches the server.
        assertFalse("changepw" in apisSince(before))
        type(b.changepasswordEt4, "newpass1")
        tap(b.changepwBtn0)
        waitScreen<MySafetyFragment>(main)
        // signedIn created the account with secret1. The new password must now work and the old
        // one fail, both checked through a second client.
        assertTrue(canLogin(acc.phone, "newpass1"))
        assertFalse(canLogin(acc.phone, "secret1"))
    }

    @Test
    fun changePhoneIsRefusedWithWrongPasswordThenMovesAccountToNewNumber() {
        val (main, acc, hub) = safety()
        val old = acc.phone
        tap(hub.securityChangephone)
        val b = MySettringChangephoneBinding.bind(waitScreen<ChangePhoneFragment>(main).requireView())
        val nphone = newPhone()
        // Only the password is wrong here, because signedIn used secret1, so the first tap must be
        // refused.
        type(b.changephoneEt1, old); type(b.changephoneEt2, "wrong-pass")
        type(b.changephoneEt3, nphone); type(b.changephoneEt4, "1234")
        tap(b.changephoneBtn0)
        waitFor("refusal") { snacks(main).isNotEmpty() }
        // acc is the server's own record from addAccount, and its phone staying the same shows
        // that the server did not move the account.
        assertEquals(old, acc.phone)
        type(b.changephoneEt2, "secret1")
        tap(b.changephoneBtn0)
        val back = MySettingSecurityBinding.bind(waitScreen<MySafetyFragment>(main).requireView())
        assertEquals(nphone, back.securityPhoneTv.text.toString())
        // The new number must reach the app's cached profile in BASE_DM as well as the security
        // screen.
        assertEquals(nphone, BASE_DM.cellphone)
        assertTrue(canLogin(nphone, "secret1"))
        assertFalse(canLogin(old, "secret1"))
    }

    @Test
    fun deleteAccountNeedsPasswordAndRemovesAccount() {
        val (main, acc, hub) = safety()
        tap(hub.securityDeleteAccountCv)
        val b = MySettingDelaccountBinding.bind(waitScreen<DelAccountFragment>(main).requireView())
        // A code is typed but the password box is left empty, so the first tap must stop at a
        // message.
        type(b.msdAuthEt, "1234")
        val before = server.requests.size
        tap(b.msdBtnf)
        waitFor("empty password message") { snacks(main).isNotEmpty() }
        type(b.msdPwEt, "secret1")
        tap(b.msdBtnf)
        // Confirming the popup lets the removal go through. Exactly one abandon_user call is
        // counted since before, which shows the refused tap sent none.
        tap(popupEnter())
        waitScreen<LoginFragment>(main)
        assertEquals(1, apisSince(before).count { it == "abandon_user" })
        // server.account gives null for the removed id, and the old phone and password no longer
        // sign in.
        assertNull(server.account(acc.id))
        assertFalse(canLogin(acc.phone, "secret1"))
    }
}
