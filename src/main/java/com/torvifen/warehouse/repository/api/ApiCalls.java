/*
 * Bridges Retrofit calls to Resource and PagedResource results, either blocking (execute,
 * executePaged) or through callbacks (enqueue, enqueuePaged). The paged variants reuse the plain
 * ones and only rewrap the data or the error, so all status handling sits in the two error
 * helpers.
 */
package com.torvifen.warehouse.repository.api;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs API calls and turns their outcome into a Resource: a 2xx response is a success (its body
 * may be null), 401 is NOT_LOGGED, any other status CALL_FAILED, no network NO_NETWORK and any
 * other failure IO_ERROR.
 */
public class ApiCalls {
    public interface ResultCallback<T> {
        void onResult(Resource<T> resource);
    }

    public interface PagedResultCallback<T> {
        void onResult(PagedResource<T> resource);
    }

    /**
     * Blocks the calling thread. Only IOException is caught, and that includes the
     * NoNetworkException thrown by AuthInterceptor, so offline and transport failures come back as
     * an error Resource instead of being thrown.
     */
    public static <T> Resource<T> execute(Call<T> call) {
        try {
            Response<T> response = call.execute();
            return response.isSuccessful() ? new Resource<>(response.body()) : new Resource<>(error(response));
        } catch (IOException e) {
            return new Resource<>(error(e));
        }
    }

    public static <T> PagedResource<T> executePaged(Call<Paged<T>> call) {
        Resource<Paged<T>> resource = execute(call);
        return resource.isSuccess() ? new PagedResource<>(resource.getData()) : new PagedResource<>(resource.getError());
    }

    public static <T> void enqueue(Call<T> call, ResultCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A success with no body, such as a 204, still gives a successful Resource, but
                // with null data.
                callback.onResult(response.isSuccessful() ? new Resource<>(response.body()) : new Resource<>(error(response)));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Transport failures arrive here as a Throwable and are classified the same way as
                // in the blocking path.
                callback.onResult(new Resource<>(error(t)));
            }
        });
    }

    public static <T> void enqueuePaged(Call<Paged<T>> call, PagedResultCallback<T> callback) {
        enqueue(call, resource -> callback.onResult(resource.isSuccess() ? new PagedResource<>(resource.getData()) : new PagedResource<>(resource.getError())));
    }

    private static ApiError error(Response<?> response) {
        // For example, 401 gives NOT_LOGGED, while 404 or 500 gives CALL_FAILED; in both cases the
        // HTTP code and message are kept.
        ApiError.ErrorType type = response.code() == 401 ? ApiError.ErrorType.NOT_LOGGED : ApiError.ErrorType.CALL_FAILED;
        return new ApiError(type, response.code(), response.message());
    }

    private static ApiError error(Throwable t) {
        ApiError.ErrorType type = t instanceof AuthInterceptor.NoNetworkException ? ApiError.ErrorType.NO_NETWORK : ApiError.ErrorType.IO_ERROR;
        // Code 0 marks that no HTTP status was received at all.
        return new ApiError(type, 0, t.getMessage());
    }
}
