// Stand-in for the storefront SDK's mutation call (never answered from the cache).
package com.shopify.buy3;

import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

public final class MutationGraphCall extends GraphClient.RealCall<Storefront.Mutation> {
    MutationGraphCall(GraphClient client, String query) {
        super(client, query, HttpCachePolicy.NETWORK_ONLY);
    }

    @Override Storefront.Mutation parse(JsonObject data) throws SchemaViolationError {
        return (Storefront.Mutation) new Storefront.Mutation().init(data);
    }
}
