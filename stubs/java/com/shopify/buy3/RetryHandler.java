// Stand-in for the storefront SDK's retry handler: repeats a call with exponential backoff.
package com.shopify.buy3;

import java.util.concurrent.TimeUnit;

public final class RetryHandler<T> {
    final long delayMillis;
    final float multiplier;
    final int maxCount;
    final Condition<GraphResponse<T>> whenResponse;
    final Condition<GraphError> whenError;

    private RetryHandler(Builder<T> b) {
        delayMillis = b.delayMillis;
        multiplier = b.multiplier;
        maxCount = b.maxCount;
        whenResponse = b.whenResponse;
        whenError = b.whenError;
    }

    public static Builder<Object> exponentialBackoff(long delay, TimeUnit unit, float multiplier) {
        return new Builder<>(unit.toMillis(delay), multiplier);
    }

    // Whether attempt number `attempt` (1-based) may be followed by another one for this outcome.
    boolean retry(int attempt, GraphResponse<T> response, GraphError error) {
        if (attempt >= maxCount) return false;
        if (error != null) return whenError != null && whenError.check(error);
        return whenResponse != null && whenResponse.check(response);
    }

    // Delay before attempt number `attempt` + 1.
    long delayAfter(int attempt) {
        return (long) (delayMillis * Math.pow(multiplier, attempt - 1));
    }

    public static final class Builder<T> {
        private final long delayMillis;
        private final float multiplier;
        private int maxCount = 1;
        private Condition<GraphResponse<T>> whenResponse;
        private Condition<GraphError> whenError;

        private Builder(long delayMillis, float multiplier) {
            this.delayMillis = delayMillis;
            this.multiplier = multiplier;
        }

        // Retry while the condition holds for the answer; fixes the data type of the handler.
        @SuppressWarnings("unchecked")
        public <R> Builder<R> whenResponse(Condition<GraphResponse<R>> condition) {
            Builder<R> b = (Builder<R>) (Builder<?>) this;
            b.whenResponse = condition;
            return b;
        }

        // Retry on a failure while the condition holds.
        public Builder<T> whenError(Condition<GraphError> condition) {
            whenError = condition;
            return this;
        }

        // Total number of attempts (default 1).
        public Builder<T> maxCount(int count) {
            maxCount = count;
            return this;
        }

        public RetryHandler<T> build() {
            return new RetryHandler<>(this);
        }
    }
}
