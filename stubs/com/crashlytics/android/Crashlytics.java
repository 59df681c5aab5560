// Stand-in for com.crashlytics.android.Crashlytics of the legacy Fabric SDK (not served by Maven):
// the crash-reporting kit passed to Fabric.with. This stand-in records and reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit, built with its implicit no-argument constructor and handed to
 * Fabric.with.
 */
public class Crashlytics extends Kit {
}
