package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult (see FirebaseInstanceId): the install's push token.
 */
public interface InstanceIdResult {
    String getToken();
}
