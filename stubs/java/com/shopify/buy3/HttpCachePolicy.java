// Stand-in for the storefront SDK's cache policies (in-memory cache of query answers, keyed by query text).
package com.shopify.buy3;

import java.util.concurrent.TimeUnit;

/**
 * Only network-only and in-memory cache-first exist here; the SDK also offers cache-only and
 * network-first.
 */
public final class HttpCachePolicy {
    public static final Policy NETWORK_ONLY = new Policy(false, 0);
    public static final ExpirePolicy CACHE_FIRST = new ExpirePolicy(Long.MAX_VALUE);

    private HttpCachePolicy() {}

    public static class Policy {
        final boolean cacheFirst;
        final long expireMillis;

        Policy(boolean cacheFirst, long expireMillis) {
            this.cacheFirst = cacheFirst;
            this.expireMillis = expireMillis;
        }
    }

    public static final class ExpirePolicy extends Policy {
        ExpirePolicy(long expireMillis) {
            super(true, expireMillis);
        }

        public ExpirePolicy expireAfter(long amount, TimeUnit unit) {
            return new ExpirePolicy(unit.toMillis(amount));
        }
    }
}
