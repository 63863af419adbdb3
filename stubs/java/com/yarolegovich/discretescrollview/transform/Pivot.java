// Stand-in for the discrete scroll view library's pivot choices.
package com.yarolegovich.discretescrollview.transform;

public final class Pivot {

    private Pivot() {
    }

    public enum X {
        CENTER(0.5f);

        final float fraction;

        X(float fraction) {
            this.fraction = fraction;
        }
    }

    public enum Y {
        CENTER(0.5f);

        final float fraction;

        Y(float fraction) {
            this.fraction = fraction;
        }
    }
}
