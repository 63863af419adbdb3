// Stand-in for the wallet's masked wallet (address and card descriptions); built by test code only.
package com.google.android.gms.wallet;

import com.google.android.gms.identity.intents.model.UserAddress;

import java.io.Serializable;

public final class MaskedWallet implements Serializable {

    /** Intent extra (Serializable) that carries a MaskedWallet in a wallet result. */
    public static final String EXTRA_MASKED_WALLET = "masked_wallet";

    private final UserAddress buyerShippingAddress;
    private final String[] paymentDescriptions;

    public MaskedWallet(UserAddress buyerShippingAddress, String[] paymentDescriptions) {
        this.buyerShippingAddress = buyerShippingAddress;
        this.paymentDescriptions = paymentDescriptions;
    }

    public UserAddress getBuyerShippingAddress() { return buyerShippingAddress; }
    public String[] getPaymentDescriptions() { return paymentDescriptions; }
}
