package top.garlavik.msite

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.databinding.LoginLayoutBinding

class AccountTest : AppTest() {
    @Test
    fun passwordLoginReachesMainScreenAndWrongPasswordIsRefused() {
        val acc = server.addAccount(newPhone(), "secret1", "alice")
        val main = openLogin()
        val b = LoginLayoutBinding.bind(current(main)!!.requireView())
        tap(b.loginLogintypeTv)
        type(b.loginNameEt, acc.phone); type(b.loginPwEt, "wrong-pass")
        b.loginRegisterCb.isChecked = true
        tap(b.loginBt0)
        waitFor("refusal") { snacks(main).isNotEmpty() }
        assertTrue(current(main) is LoginFragment)
        login(acc.phone, "secret1", main)
        assertEquals(acc.id, BASE_DM.myid)
    }
}
