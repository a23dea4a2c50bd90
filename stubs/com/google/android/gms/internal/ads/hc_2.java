// Stand-in for the ads SDK's merged binder-proxy base (in no published jar): holds the remote binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public class hc_2 implements IInterface {
    private final IBinder a;

    public hc_2(IBinder binder) {
        this.a = binder;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }
}
