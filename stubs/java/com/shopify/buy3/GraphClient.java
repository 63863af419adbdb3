// Stand-in for the storefront SDK's client: posts GraphQL text to the shop endpoint with okhttp, on its own threads.
package com.shopify.buy3;

import android.content.Context;
import android.os.Handler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shopify.graphql.support.Error;
import com.shopify.graphql.support.InvalidGraphQLException;
import com.shopify.graphql.support.SchemaViolationError;
import com.shopify.graphql.support.TopLevelResponse;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class GraphClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The HTTP client always uses default OkHttpClient settings here; the SDK's builder also
     * accepts a caller's OkHttpClient through httpClient.
     */
    final OkHttpClient http = new OkHttpClient();
    final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, r -> {
        Thread t = new Thread(r, "storefront-client");
        t.setDaemon(true);
        return t;
    });
    /**
     * Answers are cached only in this map, keyed by query text, and last as long as the client
     * does; the SDK caches HTTP answers on disk when the builder is given an httpCache folder.
     */
    final Map<String, Object[]> cache = new ConcurrentHashMap<>(); // query text -> {saved at (ms), answer body}
    final String endpoint;
    final String accessToken;
    final HttpCachePolicy.Policy defaultPolicy;

    private GraphClient(Builder b) {
        // When the storefront.endpoint system property is set, it replaces the URL built from the
        // shop domain; the SDK has no such override.
        endpoint = System.getProperty("storefront.endpoint", "https://" + b.shopDomain + "/api/graphql");
        accessToken = b.accessToken;
        defaultPolicy = b.policy;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public QueryGraphCall queryGraph(Storefront.QueryRootQuery query) {
        return new QueryGraphCall(this, query.toString(), defaultPolicy);
    }

    public MutationGraphCall mutateGraph(Storefront.MutationQuery query) {
        return new MutationGraphCall(this, query.toString());
    }

    public static final class Builder {
        private String shopDomain;
        private String accessToken;
        private HttpCachePolicy.Policy policy = HttpCachePolicy.NETWORK_ONLY;

        public Builder shopDomain(String shopDomain) {
            this.shopDomain = shopDomain;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder defaultHttpCachePolicy(HttpCachePolicy.Policy policy) {
            this.policy = policy;
            return this;
        }

        public GraphClient build() {
            return new GraphClient(this);
        }
    }

    // One request, run (and repeated by a RetryHandler) on the client's executor; callbacks run there too.
    abstract static class RealCall<T> implements GraphCall<T> {
        private final GraphClient client;
        private final String query;
        HttpCachePolicy.Policy policy;
        private volatile boolean canceled;
        private volatile okhttp3.Call http;
        private volatile Future<?> pending;

        RealCall(GraphClient client, String query, HttpCachePolicy.Policy policy) {
            this.client = client;
            this.query = query;
            this.policy = policy;
        }

        abstract T parse(JsonObject data) throws SchemaViolationError;

        @Override public void enqueue(Callback<T> callback) {
            enqueue(callback, null, null);
        }

        @Override public void enqueue(Callback<T> callback, Handler handler, RetryHandler<T> retry) {
            attempt(callback, handler, retry, 1, 0);
        }

        @Override public void cancel() {
            canceled = true;
            Future<?> f = pending;
            if (f != null) f.cancel(false);
            okhttp3.Call c = http;
            if (c != null) c.cancel();
        }

        private void attempt(Callback<T> callback, Handler handler, RetryHandler<T> retry, int n, long delay) {
            if (canceled) return;
            pending = client.executor.schedule(() -> {
                GraphResponse<T> response = null;
                GraphError error = null;
                try {
                    response = new GraphResponse<>(fetch());
                } catch (GraphError e) {
                    error = e;
                }
                if (canceled) return;
                if (retry != null && retry.retry(n, response, error)) {
                    attempt(callback, handler, retry, n + 1, retry.delayAfter(n));
                    return;
                }
                GraphResponse<T> r = response;
                GraphError e = error;
                Runnable deliver = () -> {
                    if (canceled) return;
                    if (e != null) callback.onFailure(e); else callback.onResponse(r);
                };
                if (handler != null) handler.post(deliver); else deliver.run();
            }, delay, TimeUnit.MILLISECONDS);
        }

        private T fetch() throws GraphError {
            try {
                Object[] hit = policy.cacheFirst ? client.cache.get(query) : null;
                boolean cached = hit != null && System.currentTimeMillis() - (Long) hit[0] < policy.expireMillis;
                String body = cached ? (String) hit[1] : post();
                // Errors never reach the caller as data here; the SDK's GraphResponse keeps them
                // in errors(), beside any data, and the call still succeeds.
                TopLevelResponse top = new TopLevelResponse(new JsonParser().parse(body).getAsJsonObject());
                // Any GraphQL error fails the call, even beside partial data: callers only read data() and never see errors.
                if (!top.getErrors().isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (Error err : top.getErrors()) sb.append(sb.length() > 0 ? "; " : "").append(err.message());
                    throw new GraphError(sb.toString(), null);
                }
                if (top.getData() == null) throw new GraphError("Answer has no data", null);
                T data = parse(top.getData());
                if (policy.cacheFirst && !cached) client.cache.put(query, new Object[] {System.currentTimeMillis(), body});
                return data;
            } catch (SchemaViolationError e) {
                throw new GraphError("Unexpected value for field " + e.getField() + ": " + e.getValue(), e);
            } catch (IOException | InvalidGraphQLException | RuntimeException e) {
                throw new GraphError(String.valueOf(e.getMessage()), e);
            }
        }

        private String post() throws IOException, GraphError {
            JsonObject json = new JsonObject();
            json.addProperty("query", query);
            Request request = new Request.Builder()
                .url(client.endpoint)
                .header("X-Shopify-Storefront-Access-Token", client.accessToken)
                .post(RequestBody.create(JSON, json.toString()))
                .build();
            okhttp3.Call call = client.http.newCall(request);
            http = call;
            if (canceled) call.cancel();
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new GraphError("HTTP " + response.code() + " " + response.message(), null);
                return response.body().string();
            }
        }
    }
}
