package com.bririlin.dietplan.network;

/**
 * Gson response body of the auth and sign-out calls: the user id and the token for later requests.
 */
public class AccessInfo {
    private String uid;
    private String accessToken;

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
