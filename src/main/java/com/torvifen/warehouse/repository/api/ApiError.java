/*
 * Describes a failed API request by category, numeric code and message, and maps the category to a
 * user-facing string resource.
 */
package com.torvifen.warehouse.repository.api;

import com.torvifen.warehouse.R;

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

    /**
     * The string resource to show for this error: no network, or a generic failure.
     */
    public int getMessageResId() {
        // Only NO_NETWORK gets its own text; CALL_FAILED, IO_ERROR and NOT_LOGGED all share the
        // generic message.
        return type == ErrorType.NO_NETWORK ? R.string.error_no_network : R.string.error_something_went_wrong;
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
