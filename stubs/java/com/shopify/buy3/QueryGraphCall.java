// Stand-in for the storefront SDK's query call.
package com.shopify.buy3;

import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

public final class QueryGraphCall extends GraphClient.RealCall<Storefront.QueryRoot> {
    QueryGraphCall(GraphClient client, String query, HttpCachePolicy.Policy policy) {
        super(client, query, policy);
    }

    public QueryGraphCall cachePolicy(HttpCachePolicy.Policy policy) {
        this.policy = policy;
        return this;
    }

    @Override Storefront.QueryRoot parse(JsonObject data) throws SchemaViolationError {
        return (Storefront.QueryRoot) new Storefront.QueryRoot().init(data);
    }
}
