/*
 * Robolectric tests of the main web screen: loading under a progress dialog, the offline path, its
 * WebViewClient rules, back-key handling and downloads. Each test builds the activity through one
 * controller and reaches the WebView by its id. No real engine runs, so the tests drive the
 * WebView's client, key listener and download listener directly through Robolectric shadows.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import co.telnofen.bxsdkdemo.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivity4Test {
    /**
     * The offline message ("Huh? The network seems down, please check the connection") that the
     * screen is expected to toast.
     */
    private static final String OFFLINE = "咦? 好像断网了, 请确定网络是否正常连接";

    /**
     * A new controller per test method, because JUnit creates a new test instance each time.
     */
    private final ActivityController<WebActivity4> controller = Robolectric.buildActivity(WebActivity4.class);

    private WebView start() {
        // setup runs create, start and resume, so the page load and the dialog are already
        // triggered when this returns.
        return controller.setup().get().findViewById(R.id.web_interface);
    }

    @Test
    public void onlineLoadsPageUnderDialogAndHidesElementsUntilDestroyed() {
        WebView webView = start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("https://m.kmxtp.com/t/119300.html", shadowOf(webView).getLastLoadedUrl());
        // No engine finishes the page, so the test calls onPageFinished itself; the dialog must
        // close after that.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://m.kmxtp.com/t/119300.html");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Within 100 ms of the page finishing, the screen is expected to load the hideOther
        // script.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("javascript:hideOther();", shadowOf(webView).getLastLoadedUrl());
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        // A zero next-task time means nothing is left queued on the main looper, so destroying the
        // screen must cancel any further script runs.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void offlineToastsAndLoadsNothing() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetUtils.isConnected would report false; the test expects a
        // toast, no dialog and no page load.
        shadowOf(manager).setActiveNetworkInfo(null);
        WebView webView = start();
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void clientSkipsListedUrlsAndHidesOnError() {
        WebView webView = start();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // True tells the WebView to skip loading that listed host; false lets the main site load
        // normally.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://appxz.023cq.cn/"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.kmxtp.com/"));
        // This is the older error callback, which takes a code, a description and the failing URL;
        // the screen must hide the WebView and toast the offline text.
        client.onReceivedError(webView, -2, "offline", "https://m.kmxtp.com/");
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackThenWarnsAndDownloadOpensViewer() {
        WebView webView = start();
        ShadowWebView shadow = shadowOf(webView);
        // WebView hands key events to its engine, which Robolectric leaves out: call the listener as View would
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With canGoBack true, back is consumed and goBack runs exactly once.
        shadow.setCanGoBack(true);
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        // With canGoBack false, back is still consumed, and the toast asks for a second press to
        // exit.
        shadow.setCanGoBack(false);
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // Only the URL argument matters here: the download must open through an ACTION_VIEW intent
        // that carries that address.
        shadow.getDownloadListener().onDownloadStart("https://download.example/app.apk", "", "", "", 0);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://download.example/app.apk"), intent.getData());
    }
}
