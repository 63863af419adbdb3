// Stand-in for the wallet's full wallet (email, address, payment token); built by test code only.
package com.google.android.gms.wallet;

import com.google.android.gms.identity.intents.model.UserAddress;

import java.io.Serializable;

public final class FullWallet implements Serializable {

    /** Intent extra (Serializable) that carries a FullWallet in a wallet result. */
    public static final String EXTRA_FULL_WALLET = "full_wallet";

    private final String email;
    private final UserAddress buyerShippingAddress;
    private final String paymentToken;

    public FullWallet(String email, UserAddress buyerShippingAddress, String paymentToken) {
        this.email = email;
        this.buyerShippingAddress = buyerShippingAddress;
        this.paymentToken = paymentToken;
    }

    public String getEmail() { return email; }
    public UserAddress getBuyerShippingAddress() { return buyerShippingAddress; }
    public String getPaymentToken() { return paymentToken; }
}
