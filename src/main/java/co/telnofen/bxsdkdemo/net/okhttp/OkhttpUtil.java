/*
 * Runs asynchronous GET requests on one shared client and hands the results back on the main
 * thread. OkHttp calls back on its own worker thread, so parsing through onParseResponse happens
 * there. Both outcomes are then posted through a main-looper Handler, which lets callbacks touch
 * views.
 */
package co.telnofen.bxsdkdemo.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkhttpUtil {
    /**
     * One client for all calls, so connections and worker threads are pooled and reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static <T> void okHttpGet(String url, final CallBackUtil<T> callBack) {
        // Bound to the main looper, so it works no matter which thread calls okHttpGet.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final T result = callBack.onParseResponse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(result);
                        }
                    });
                } catch (IOException e) {
                    // A parse failure reuses the failure path, so the caller gets that IOException
                    // through onFailure on the main thread.
                    onFailure(call, e);
                }
            }
        });
    }
}
