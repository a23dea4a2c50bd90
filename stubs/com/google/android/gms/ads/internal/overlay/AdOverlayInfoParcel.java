// Stand-in for the ads SDK's overlay description (served only as an AAR), under the minified field names the code reads.
package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import adoverlay.IntentData;
import adoverlay.LaunchListener;

public class AdOverlayInfoParcel implements Parcelable {
    public IntentData a;
    public AdClickListener b;
    public Object c;
    public AdContainer d;
    public LaunchListener i;
    /** The overlay type; 4 opens the click-through target directly. */
    public int k;
    public VersionInfo m;
    public AdEventListener u;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(k);
        dest.writeInt(m != null && m.d ? 1 : 0);
    }
}
