/*
 * Single result of an API call in one of three states, each fixed by the constructor used: LOADING
 * with no data, SUCCESS with data, or ERROR with an ApiError.
 */
package com.torvifen.warehouse.repository.api;

public class Resource<T> {
    private enum Status { LOADING, SUCCESS, ERROR }
    private Status status;
    private T data;
    private ApiError error;

    public Resource() {
        this.status = Status.LOADING;
    }

    public Resource(ApiError error) {
        this.status = Status.ERROR;
        this.error = error;
    }

    /**
     * Data may itself be null, so isSuccess alone does not guarantee a value.
     */
    public Resource(T data) {
        this.status = Status.SUCCESS;
        this.data = data;
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public boolean isError() {
        return status == Status.ERROR;
    }

    public T getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
