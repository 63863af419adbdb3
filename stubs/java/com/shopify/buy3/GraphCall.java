// Stand-in for the storefront SDK's call interface.
package com.shopify.buy3;

import android.os.Handler;

public interface GraphCall<T> {
    void enqueue(Callback<T> callback);

    // handler: when non-null the callback is posted to it; retryHandler: may be null (no retries).
    void enqueue(Callback<T> callback, Handler handler, RetryHandler<T> retryHandler);

    void cancel();

    interface Callback<T> {
        void onResponse(GraphResponse<T> response);

        void onFailure(GraphError error);
    }
}
