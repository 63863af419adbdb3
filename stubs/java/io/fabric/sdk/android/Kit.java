// Stand-in for the crash-reporting host's kit base class.
package io.fabric.sdk.android;

public abstract class Kit {
}
