/*
 * Checks the screen the app opens at launch: LoginActivity on a fresh install, and MainActivity
 * when AppDriver.storeUser has stored a user, with that user's full name in the drawer header.
 */
package com.alsaza.neuroogleandroid

import com.alsaza.neuroogleandroid.activity.LoginActivity
import com.alsaza.neuroogleandroid.databinding.DrawerMenuHeaderBinding
import com.alsaza.neuroogleandroid.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun forgetUser() {
        // User.active is static, so it is cleared after each test to keep a stored user out of the
        // next one.
        User.active = null
    }

    @Test
    fun freshInstallOpensLogin() {
        val screen = AppDriver.launch()
        assertEquals(LoginActivity::class.java, screen.javaClass)
    }

    @Test
    fun storedUserOpensHomeWithTheirName() {
        AppDriver.storeUser()
        val screen = AppDriver.launch()
        assertEquals(MainActivity::class.java, screen.javaClass)
        val header = DrawerMenuHeaderBinding.bind((screen as MainActivity).binding.navigationMain.getHeaderView(0))
        assertEquals("Ayşe Yılmaz", header.textDrawerMenuHeaderPhysicianFullname.text.toString())
    }
}
