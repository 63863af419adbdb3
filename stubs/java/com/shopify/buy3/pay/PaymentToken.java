// Stand-in for the storefront SDK's wallet payment token.
package com.shopify.buy3.pay;

public final class PaymentToken {

    private final String token;
    private final String publicKeyHash;

    PaymentToken(String token, String publicKeyHash) {
        this.token = token;
        this.publicKeyHash = publicKeyHash;
    }

    public String getToken() { return token; }
    public String getPublicKeyHash() { return publicKeyHash; }
}
