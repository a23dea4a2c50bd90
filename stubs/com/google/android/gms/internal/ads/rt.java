// Stand-in for the ads SDK's signal-generator creator proxy (minified name, in no published jar).
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class rt extends hc_2 implements tt {
    public rt(IBinder binder) {
        super(binder);
    }
}
