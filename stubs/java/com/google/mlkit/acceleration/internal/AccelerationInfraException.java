package com.google.mlkit.acceleration.internal;

/**
 * Stand-in for ML Kit acceleration's infrastructure error (the real library is not served): an
 * error type (1 storage, 2 system info, as the bundled zzqr reads them) and an error code.
 */
public class AccelerationInfraException extends Exception {
    private final int errorType;
    private final int errorCode;

    public AccelerationInfraException(String message, int errorType, int errorCode) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
