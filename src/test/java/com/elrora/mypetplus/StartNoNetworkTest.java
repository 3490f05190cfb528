/*
 * Checks a start whose clock source never answers: it stops after the privacy dialog with the
 * go-online toast, opens no next screen, loads no wild data and leaves User.isSafe false.
 */
package com.elrora.mypetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** The start's harmless mistake: no clock stand-in answers, so the program asks to go online. */
@RunWith(RobolectricTestRunner.class)
public class StartNoNetworkTest {
    @Test
    public void withoutTheClockSourceNothingLoads() throws Exception {
        int closedPort;
        // A server socket on port 0 gets a free port; once closed, nothing listens there, so an
        // HTTP proxy set to it makes proxied requests fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));

        StartActivity start = Play.startAndAccept();
        Play.waitFor("the message", () -> "请打开网络联网".equals(Play.toast()));

        assertNull(shadowOf(start).peekNextStartedActivity());
        assertTrue(StaticData.getWildDataList().isEmpty());
        assertEquals(false, User.isSafe);
    }
}
