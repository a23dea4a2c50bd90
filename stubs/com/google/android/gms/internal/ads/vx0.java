// Stand-in for an ads SDK (Play services) window-focus listener, under a minified name.
package com.google.android.gms.internal.ads;

public interface vx0 {
    void a(boolean hasFocus);
}
