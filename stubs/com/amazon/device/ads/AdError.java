// Stand-in for Amazon APS's AdError (the real SDK is not available here): why a bid request failed.
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { INTERNAL_ERROR, REQUEST_ERROR }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() { return code; }
    public String getMessage() { return message; }
}
