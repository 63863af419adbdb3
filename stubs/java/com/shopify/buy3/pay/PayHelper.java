// Stand-in for the storefront SDK's wallet helper. Billing: wallet requests are refused (unpaid).
package com.shopify.buy3.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PayHelper {

    public static final int REQUEST_CODE_MASKED_WALLET = 501;
    public static final int REQUEST_CODE_FULL_WALLET = 502;
    /** Result code of a refused wallet request. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;
    /** Intent extra (int) with the error code of a refused wallet request. */
    public static final String EXTRA_ERROR_CODE = "wallet_error_code";
    /** Error code sent when no wallet payment is available. */
    public static final int ERROR_CODE_UNAVAILABLE = 1;

    private PayHelper() {
    }

    public static void requestMaskedWallet(GoogleApiClient client, PayCart cart, String publicKey) {
        refuse(client, REQUEST_CODE_MASKED_WALLET);
    }

    public static void requestFullWallet(GoogleApiClient client, PayCart cart, MaskedWallet maskedWallet) {
        refuse(client, REQUEST_CODE_FULL_WALLET);
    }

    /**
     * Delivers an error result for requestCode to the activity the client was built with, through
     * a pending result; a host that makes no pending results (a test host) gets onActivityResult called.
     */
    private static void refuse(GoogleApiClient client, final int requestCode) {
        Context context = client == null ? null : client.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final Intent error = new Intent().putExtra(EXTRA_ERROR_CODE, ERROR_CODE_UNAVAILABLE);
        final PendingIntent result = activity.createPendingResult(requestCode, error, PendingIntent.FLAG_ONE_SHOT);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (result != null) {
                        result.send(RESULT_ERROR);
                    } else {
                        Method onResult = Activity.class.getDeclaredMethod(
                                "onActivityResult", int.class, int.class, Intent.class);
                        onResult.setAccessible(true);
                        onResult.invoke(activity, requestCode, RESULT_ERROR, error);
                    }
                } catch (PendingIntent.CanceledException | ReflectiveOperationException e) {
                    Log.w("PayHelper", "wallet result not delivered", e);
                }
            }
        });
    }

    /** The token is the wallet's; the hash is the Base64 SHA-256 of the decoded public key. */
    public static PaymentToken extractPaymentToken(FullWallet fullWallet, String publicKey) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(Base64.decode(publicKey, Base64.DEFAULT));
            return new PaymentToken(fullWallet.getPaymentToken(), Base64.encodeToString(hash, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void handleWalletResponse(int requestCode, int resultCode, Intent data, WalletResponseHandler handler) {
        if (requestCode != REQUEST_CODE_MASKED_WALLET && requestCode != REQUEST_CODE_FULL_WALLET) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra(MaskedWallet.EXTRA_MASKED_WALLET)) {
                handler.onMaskedWallet((MaskedWallet) data.getSerializableExtra(MaskedWallet.EXTRA_MASKED_WALLET));
                return;
            }
            if (data.hasExtra(FullWallet.EXTRA_FULL_WALLET)) {
                handler.onFullWallet((FullWallet) data.getSerializableExtra(FullWallet.EXTRA_FULL_WALLET));
                return;
            }
        }
        handler.onWalletError(requestCode, data == null ? 0 : data.getIntExtra(EXTRA_ERROR_CODE, 0));
    }

    public abstract static class WalletResponseHandler {

        public void onWalletError(int requestCode, int errorCode) {
        }

        public void onMaskedWallet(MaskedWallet maskedWallet) {
        }

        public void onFullWallet(FullWallet fullWallet) {
        }
    }
}
