// Stand-in for com.facebook.GraphResponse of the Facebook Android SDK: the answer to a
// GraphRequest: the HTTP connection it came over and its body as a JSON object.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class GraphResponse {

    private final HttpURLConnection connection;
    private final JSONObject jsonObject;

    GraphResponse(HttpURLConnection connection, String rawResponse) {
        this.connection = connection;
        JSONObject json = null;
        if (rawResponse != null) {
            try {
                json = new JSONObject(rawResponse);
            } catch (JSONException e) {
                json = null;
            }
        }
        this.jsonObject = json;
    }

    /**
     * The connection the request went over (its response code tells success).
     */
    public HttpURLConnection getConnection() {
        return connection;
    }

    /**
     * The body as a JSON object, or null when it was not one (or nothing came).
     */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
