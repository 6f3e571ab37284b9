/*
 * Gson reads the login answer into these fields by name, so a renamed field would stay null.
 */
package com.appsfoundry.scoop.model;

/**
 * The server's answer to a login: the token with its realm, how long it lasts in seconds, and
 * the address of the signed-in user.
 */
public class LoginResponse {
    public String realm;
    public String token;
    public int expireTimedelta;
    public String href;
}
