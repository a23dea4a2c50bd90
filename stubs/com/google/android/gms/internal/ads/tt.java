// Stand-in for the ads SDK's signal-generator creator interface (minified name, in no published jar).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface tt extends IInterface {
}
