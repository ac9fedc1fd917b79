package app.network;

import org.json.JSONObject;

/**
 * Hands a config response to the screen that asked for it.
 */
public class ConfigCallback {
    public interface Listener {
        /**
         * requestName tells apart the responses of several requests that share one listener.
         */
        void onResponse(JSONObject response, String requestName);
    }

    public final Listener listener;

    public ConfigCallback(Listener listener) {
        this.listener = listener;
    }
}
