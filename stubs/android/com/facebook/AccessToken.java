package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken (a sign-in service): there is no current token
 * until one is set.
 */
public class AccessToken {

    private static AccessToken current;

    private final boolean expired;

    public AccessToken(boolean expired) {
        this.expired = expired;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return expired;
    }
}
