// Stand-in for the ads SDK's version info (served only as an AAR): d tells whether the client jar is used.
package com.google.android.gms.ads.internal.overlay;

public class VersionInfo {
    public boolean d;
}
