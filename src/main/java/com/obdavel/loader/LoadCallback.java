/*
 * Receives the result of a load: the response body on success, or an exception on failure.
 */
package com.obdavel.loader;

public interface LoadCallback {
    void onSuccess(LoadRequest request, String response);
    void onError(LoadRequest request, Exception e);
}
