// Stand-in for the wallet API entry point and its options (environment, theme).
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.Api;

public final class Wallet {

    public static final Api<WalletOptions> API = new Api<>();

    private Wallet() {
    }

    public static final class WalletOptions {

        final int environment;
        final int theme;

        WalletOptions(Builder b) {
            environment = b.environment;
            theme = b.theme;
        }

        public static final class Builder {

            private int environment;
            private int theme;

            public Builder setEnvironment(int v) { environment = v; return this; }
            public Builder setTheme(int v) { theme = v; return this; }
            public WalletOptions build() { return new WalletOptions(this); }
        }
    }
}
