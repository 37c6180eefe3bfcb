/*
 * Robolectric tests of MainActivity against a shared local HTTP server. One test checks that the
 * four tab labels show and that the brand list reaches StaticData.result. The other swaps in a
 * server whose reply carries only a msg, then checks that the msg appears as a toast and that no
 * brands are stored.
 */
package com.android.x007_12;

import static com.android.x007_12.TestSupport.texts;
import static com.android.x007_12.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.x007_12.data.StaticData;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startServer() {
        // Starts the shared server unless a system property says it already runs, so test classes
        // reuse one server.
        TestSupport.startServer();
    }

    @Before
    public void clearBrands() {
        // StaticData.result is static and outlives each test, so it is emptied first; otherwise
        // the size checks would see an earlier test's brands.
        StaticData.result.clear();
    }

    @Test
    public void startsWithFourTabsAndFetchesTheBrands() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(texts(activity.findViewById(R.id.tabView)).containsAll(Arrays.asList("首页", "新车", "对比", "导购")));
        // The reply arrives off the main thread; waitFor idles the main looper until all fourteen
        // brands are in.
        waitFor(() -> StaticData.result.size() == 14);
        assertEquals("奥迪", StaticData.result.get(0).getName());
    }

    @Test
    public void aReplyThatIsNotOkShowsItsMsg() throws Exception {
        // The shared server is stopped first so the replacement can bind the same port, taken from
        // the system property.
        TestSupport.stopServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.port")), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"msg\":\"APPKEY不存在\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> "APPKEY不存在".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(StaticData.result.isEmpty());
        } finally {
            server.stop(0);
            // Restores the shared server even if the checks fail, so later tests find it running.
            TestSupport.startServer();
        }
    }
}
