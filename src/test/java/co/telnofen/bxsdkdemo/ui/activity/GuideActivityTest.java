/*
 * Robolectric tests of the launcher screen's config check. Each test routes plain HTTP through a
 * MockWebServer that acts as a proxy, sets the SIM operator and starts the launcher activity. It
 * then waits for the config callback and asserts which screen was opened: WebViewActivity with the
 * configured URL, StartActivity, or WebActivity4.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.start.StartActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * A fresh server for each test, since JUnit builds a new instance per test method; it answers
     * with the queued responses in order.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointConfigServerHere() throws Exception {
        server.start();
        // OkHttp's default proxy selector reads these properties, so requests to any http host
        // reach the mock server. That is why the recorded request line carries the full config
        // URL.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Cleared so that later tests in the same JVM connect directly again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Starts the launcher activity with the given SIM operator and returns the screen it opens, or null. */
    private Intent launch(String operator) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launch entry still points at GuideActivity before the test
        // builds it.
        assertEquals(GuideActivity.class.getName(), launcher.getComponent().getClassName());
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        // Polls for at most 250 × 20 ms = 5 s. Sleeping lets the OkHttp worker finish, and idling
        // runs what it posted to the main looper. The loop stops early once the activity finishes
        // or any toast appears.
        for (int i = 0; i < 250 && !activity.isFinishing() && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when the activity started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent launchWithConfig(String operator, String body) throws Exception {
        // Queues one reply, which the server gives to the next request.
        server.enqueue(new MockResponse().setBody(body));
        return launch(operator);
    }

    @Test
    public void configUrlOpensInWebViewActivity() throws Exception {
        Intent intent = launchWithConfig("46000", "{\"success\":\"true\",\"showWeb\":\"1\",\"url\":\"http://page.example/\"}");
        // takeRequest returns the request already recorded during launch; the expected line fixes
        // the appid query that the config request must carry.
        assertEquals("GET http://config.example/getAppConfig.php?appid=YOUR_APP_ID HTTP/1.1",
                server.takeRequest().getRequestLine());
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.web_interface);
        assertEquals("http://page.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bareSchemeStartsSdk() throws Exception {
        // A url holding only a scheme is expected to lead to StartActivity, even though showWeb is
        // 1.
        Intent intent = launchWithConfig("46001", "{\"success\":\"true\",\"showWeb\":\"1\",\"url\":\"https://\"}");
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void unsuccessfulUnreadableOrNoWebConfigOpensMainScreen() throws Exception {
        // A failed flag, a body that is not JSON and a reply lacking showWeb and url must each
        // lead to the main screen.
        String[] bodies = {"{\"success\":\"false\",\"showWeb\":\"1\",\"url\":\"http://page.example/\"}", "<html>", "{\"success\":\"true\"}"};
        for (String body : bodies) {
            Intent intent = launchWithConfig("46003", body);
            // The body serves as the failure message, so a failure names the case that broke.
            assertEquals(body, WebActivity4.class.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void otherOperatorOpensMainScreenWithoutRequest() throws Exception {
        // No reply is queued: the test expects this operator to skip the config request entirely.
        Intent intent = launch("310260");
        assertEquals(WebActivity4.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void unreachableServerToastsAndOpensMainScreen() throws Exception {
        // With the proxy down the request fails, which exercises the failure path and its offline
        // toast.
        server.shutdown();
        assertEquals(WebActivity4.class.getName(), launch("46000").getComponent().getClassName());
        assertEquals("咦? 好像断网了, 请确定网络是否正常连接", ShadowToast.getTextOfLatestToast());
    }
}
