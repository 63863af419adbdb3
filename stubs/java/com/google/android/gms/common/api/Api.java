// Stand-in for the host services' API key type, typed by its options.
package com.google.android.gms.common.api;

public final class Api<O> {
}
