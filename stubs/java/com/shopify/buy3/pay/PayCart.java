// Stand-in for the storefront SDK's pay cart: the amounts and line items of a wallet payment.
package com.shopify.buy3.pay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class PayCart {

    private final Builder values;

    private PayCart(Builder values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        return values.copy();
    }

    public BigDecimal getTotalPrice() {
        return values.totalPrice;
    }

    public static final class Builder implements Cloneable {

        private String merchantName;
        private String currencyCode;
        private boolean shippingAddressRequired;
        private String countryCode;
        /** Entries of {title, quantity, price}. */
        private List<Object[]> lineItems = new ArrayList<>();
        private BigDecimal subtotal;
        private BigDecimal totalPrice;
        private BigDecimal taxPrice;
        private BigDecimal shippingPrice;

        public Builder merchantName(String v) { merchantName = v; return this; }
        public Builder currencyCode(String v) { currencyCode = v; return this; }
        public Builder shippingAddressRequired(boolean v) { shippingAddressRequired = v; return this; }
        public Builder countryCode(String v) { countryCode = v; return this; }
        public Builder subtotal(BigDecimal v) { subtotal = v; return this; }
        public Builder totalPrice(BigDecimal v) { totalPrice = v; return this; }
        public Builder taxPrice(BigDecimal v) { taxPrice = v; return this; }
        public Builder shippingPrice(BigDecimal v) { shippingPrice = v; return this; }

        public Builder addLineItem(String title, int quantity, BigDecimal price) {
            lineItems.add(new Object[] {title, quantity, price});
            return this;
        }

        public PayCart build() {
            return new PayCart(copy());
        }

        private Builder copy() {
            try {
                Builder b = (Builder) clone();
                b.lineItems = new ArrayList<>(lineItems);
                return b;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
