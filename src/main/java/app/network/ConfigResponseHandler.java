package app.network;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Receives the JSON body of one request and hands it, with the request's name, to the callback's
 * listener. A failed request is only logged.
 */
public class ConfigResponseHandler extends JsonHttpResponseHandler {
    public final ConfigCallback callback;
    public final String requestName;

    public ConfigResponseHandler(ConfigCallback callback, String requestName) {
        this.callback = callback;
        this.requestName = requestName;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // This is the only place the listener is called, for a JSON object body; after a failure
        // it never hears back.
        callback.listener.onResponse(response, requestName);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Log.e("TAG", "onFailure: " + requestName + " " + statusCode, throwable);
    }

    /**
     * Bodies that are not JSON, or cannot be parsed, come here and are only logged, like the JSON
     * failure above.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.e("TAG", "onFailure: " + requestName + " " + statusCode, throwable);
    }
}
