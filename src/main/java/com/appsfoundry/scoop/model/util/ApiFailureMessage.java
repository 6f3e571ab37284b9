/*
 * ApiClient.enqueue reads every non-2xx body into this and passes it to onError.
 */
package com.appsfoundry.scoop.model.util;

/**
 * The body of an error answer: the server's code and message.
 */
public class ApiFailureMessage {
    public int code;
    public String message;
}
