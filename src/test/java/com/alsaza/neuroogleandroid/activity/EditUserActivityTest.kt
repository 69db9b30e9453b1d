package com.alsaza.neuroogleandroid.activity

import android.view.View
import android.widget.EditText
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import stubs.remote.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: the physician edits their profile from the drawer header of the home screen. */
@RunWith(RobolectricTestRunner::class)
class EditUserActivityTest {

    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        Accounts.reset()
        standIn = Accounts.standIn()
    }

    @After
    fun tearDown() {
        standIn.close()
        Accounts.reset()
    }

    @Test
    fun theEditedProfileIsStoredAndTheLicenceChecked() {
        Accounts.storeLicensedUser()
        val main = AppDriver.launch() as MainActivity
        main.binding.navigationMain.getHeaderView(0).requireViewById<View>(R.id.image_drawer_menu_header_edit).performClick()
        val edit = Accounts.next() as EditUserActivity

        // The form opens with the stored profile.
        assertEquals("Ayşe", edit.requireViewById<EditText>(R.id.edit_editUser_firstName).text.toString())
        edit.requireViewById<EditText>(R.id.edit_editUser_lastName).setText("Demir")
        edit.requireViewById<View>(R.id.button_editUser_save).performClick()

        assertTrue(AppDriver.waitFor { standIn.requests.any { it.startsWith("POST lisans/") } })
        assertTrue(AppDriver.waitFor { Accounts.dialogMessage() == edit.getString(R.string.not_licensed_user_warning) })
        assertEquals("Demir", Accounts.storedUser()!!.lastname)
    }
}
