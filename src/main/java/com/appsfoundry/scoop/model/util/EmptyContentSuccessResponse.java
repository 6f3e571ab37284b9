package com.appsfoundry.scoop.model.util;

/**
 * A success whose body carries nothing.
 */
public class EmptyContentSuccessResponse {
}
