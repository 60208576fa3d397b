package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken (a sign-in service): there is never a current token.
 */
public class AccessToken {

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public boolean isExpired() {
        return true;
    }
}
