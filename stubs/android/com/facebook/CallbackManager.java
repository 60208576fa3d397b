package com.facebook;

/**
 * Stand-in for the Facebook SDK's CallbackManager (a sign-in service); the app only declares one.
 */
public interface CallbackManager {
}
