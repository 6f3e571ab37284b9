/*
 * Gson fills token from the JSON of registerFirebaseToken's answer.
 */
package com.appsfoundry.scoop.model.firebase;

/**
 * The push token as the server registered it.
 */
public class RegisteredFirebaseToken {
    public String token;
}
