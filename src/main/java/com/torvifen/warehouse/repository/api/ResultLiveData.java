package com.torvifen.warehouse.repository.api;

import android.arch.lifecycle.LiveData;

import retrofit2.Call;

/**
 * Starts the call at once on construction; observers first see a loading Resource, then the
 * result.
 */
public class ResultLiveData<T> extends LiveData<Resource<T>> {
    private Call<T> call;
    private ApiCalls.ResultCallback listener;

    /**
     * Creates a new ResultLiveData that execute the given Call and manage the result.
     * @param call the call to be performed
     */
    public ResultLiveData(Call<T> call) {
        this.call = call;
        this.listener = resource -> {
            postValue(resource);
        };
        // The loading state is set before enqueueing so no observer can see a result replaced by
        // loading.
        postValue(new Resource<>());
        ApiCalls.enqueue(call, listener);
    }
}
