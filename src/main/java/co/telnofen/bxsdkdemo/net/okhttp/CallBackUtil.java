/*
 * Callback contract for OkhttpUtil: onParseResponse turns the raw reply into T on the network
 * thread, and then onResponse or onFailure gets the outcome on the main thread.
 */
package co.telnofen.bxsdkdemo.net.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调, 在主线程中调用 onFailure / onResponse
 */
public abstract class CallBackUtil<T> {

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /**
     * 在子线程中把响应转换为 onResponse 的参数
     */
    abstract T onParseResponse(Response response) throws IOException;

    public abstract static class CallBackString extends CallBackUtil<String> {
        @Override
        String onParseResponse(Response response) throws IOException {
            // Reads the whole body into one string; a body can be read only once, so this consumes
            // the response.
            return response.body().string();
        }
    }
}
