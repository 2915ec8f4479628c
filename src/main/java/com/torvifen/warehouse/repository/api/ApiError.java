package com.torvifen.warehouse.repository.api;

public class ApiError {
    private ErrorType type;
    private int code;
    private String message;

    public ErrorType getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public ApiError(ErrorType type, int code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public enum ErrorType {
        CALL_FAILED,
        IO_ERROR,
        NOT_LOGGED,
        NO_NETWORK
    }
}
