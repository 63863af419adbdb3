// Stand-in for the storefront SDK's retry condition.
package com.shopify.buy3;

public interface Condition<T> {
    boolean check(T t);
}
