// Stand-in for the ads SDK's ad event listener (served only as an AAR), under its minified member name.
package com.google.android.gms.ads.internal.overlay;

public interface AdEventListener {
    void A();
}
