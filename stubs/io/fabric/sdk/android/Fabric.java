// Stand-in for io.fabric.sdk.android.Fabric of the legacy Fabric SDK (not served by Maven). It keeps
// the kits it is given and starts nothing: no crash data leaves the device.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the kits registered by the application. The first call creates the single instance; later
 * calls add their kits to it. The context is accepted for the real SDK's signature only.
 */
public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits = new ArrayList<>();

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        singleton.kits.addAll(Arrays.asList(kits));
        return singleton;
    }
}
