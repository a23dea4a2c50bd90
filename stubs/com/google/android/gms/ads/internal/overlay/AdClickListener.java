// Stand-in for the ads SDK's ad-click listener (served only as an AAR).
package com.google.android.gms.ads.internal.overlay;

public interface AdClickListener {
    void onAdClicked();
}
