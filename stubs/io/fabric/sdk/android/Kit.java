// Stand-in for io.fabric.sdk.android.Kit of the legacy Fabric SDK (not served by Maven): the base
// type of the kits handed to Fabric.with. Only the type is used by the app.
package io.fabric.sdk.android;

/**
 * A component started through {@link Fabric#with}.
 */
public abstract class Kit {
}
