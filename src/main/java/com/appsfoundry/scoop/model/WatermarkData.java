/*
 * Immutable: the code is fixed at construction, and getCode returns it unchanged.
 */
package com.appsfoundry.scoop.model;

/**
 * The watermark code that the app stores.
 */
public class WatermarkData {
    private final String code;

    public WatermarkData(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
