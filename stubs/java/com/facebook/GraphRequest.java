// Stand-in for the Facebook SDK's GraphRequest: the "me" request is answered from the local test
// account's profile (kept here, replaceable by tests), restricted to the "fields" parameter.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    /** Profile of the local test account: id, name, gender, locale, email, picture.data.url. */
    public static JSONObject profile = localAccount();

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    /** The default local test account's profile (tests may assign it back to profile). */
    public static JSONObject localAccount() {
        try {
            return new JSONObject("{\"id\":\"100000000000001\",\"name\":\"Local Tester\","
                    + "\"gender\":\"female\",\"locale\":\"en_US\",\"email\":\"tester@example.com\","
                    + "\"picture\":{\"data\":{\"url\":\"http://localhost/tester.png\"}}}");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Posts the profile, limited to the comma-separated "fields", to the main looper. */
    public void executeAsync() {
        final JSONObject object = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                if (profile.has(field.trim()))
                    object.put(field.trim(), profile.get(field.trim()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(object, new GraphResponse(object));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
