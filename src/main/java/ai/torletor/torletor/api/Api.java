package ai.torletor.torletor.api;

import ai.torletor.torletor.utils.AppConfig;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the API: Api.config(path, params) then postRequest or getRequest. The base address is
 * AppConfig.BASE_URL unless the JVM system property "api.base" names another (how a run points
 * the app at the stand-in server on this machine).
 */
public class Api {
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String url;
    private final HashMap<String, Object> params;

    private Api(String url, HashMap<String, Object> params) {
        this.url = url;
        this.params = params;
    }

    public static Api config(String path, HashMap<String, Object> params) {
        return new Api(System.getProperty("api.base", AppConfig.BASE_URL) + path, params);
    }

    /**
     * Sends the params as a JSON object in the body.
     */
    public void postRequest(TtitCallback callback) {
        RequestBody body = RequestBody.create(new JSONObject(params).toString(), JSON);
        send(new Request.Builder().url(url).post(body).build(), callback);
    }

    /**
     * Sends the params as the query string, as given: values are not encoded again.
     */
    public void getRequest(TtitCallback callback) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        send(new Request.Builder().url(url + query).get().build(), callback);
    }

    private void send(Request request, TtitCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    String body = answer.body().string();
                    if (answer.isSuccessful()) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure(new IOException("HTTP " + answer.code() + ": " + body));
                    }
                } catch (IOException e) {
                    callback.onFailure(e);
                }
            }
        });
    }
}
