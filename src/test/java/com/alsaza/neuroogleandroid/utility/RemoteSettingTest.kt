/*
 * Checks that NetworkUtil follows the RemoteBaseUrl preference. When the preference is empty, a
 * connection keeps the address written in code. When it holds a StandIn base URL, the same kind of
 * call goes to that server and is recorded there.
 */
package com.alsaza.neuroogleandroid.utility

import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.remote.StandIn
import java.net.URL

/** The RemoteBaseUrl setting sends the remote calls to the stand-in; empty, the written address stays. */
@RunWith(RobolectricTestRunner::class)
class RemoteSettingTest {

    @Test
    fun settingSendsTheCallToTheStandInAndEmptyLeavesTheWrittenAddress() {
        val prefs = PrefsUtil.instance(AppDriver.app)
        val written = "https://clients3.google.com/generate_204"
        prefs.save(PrefsKey.RemoteBaseUrl, "")
        assertEquals(URL(written), NetworkUtil.defaultConnection(written).url)

        StandIn.start().use { standIn ->
            prefs.save(PrefsKey.RemoteBaseUrl, standIn.baseUrl)
            assertTrue(NetworkUtil.internet(true))
            // The server records the call as its method and path, with the written host mapped to
            // a google/ prefix and generate_204 kept.
            assertEquals(listOf("GET google/generate_204"), standIn.requests)
        }
    }
}
