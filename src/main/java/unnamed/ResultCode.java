/*
 * getCode gives the number to compare with the responseCode that a ResponseCallback receives.
 */
package unnamed;

/**
 * HTTP status codes that the app compares server answers with.
 */
public enum ResultCode {
    OK(200);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
