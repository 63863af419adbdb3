// Stand-in for the storefront SDK's call answer.
package com.shopify.buy3;

public final class GraphResponse<T> {
    private final T data;

    GraphResponse(T data) {
        this.data = data;
    }

    public T data() {
        return data;
    }
}
