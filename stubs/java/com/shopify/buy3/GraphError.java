// Stand-in for the storefront SDK's call failure (transport, HTTP, GraphQL errors or an answer that does not parse).
package com.shopify.buy3;

public class GraphError extends Exception {
    GraphError(String message, Throwable cause) {
        super(message, cause);
    }

    public GraphError(String message) {
        super(message);
    }
}
