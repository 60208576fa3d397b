package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a signed-in Google account (see GoogleSignIn).
 */
public class GoogleSignInAccount {

    private final String email;
    private final String displayName;

    GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    /**
     * Gives the email even when it was not requested; Google's account gives null then.
     */
    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
