// Stand-in for a Play-services-named minified class (in no published jar): one cell of a colour-averaging grid.
package com.google.android.gms.internal.ads;

public final class m5_2 {
    public int alphaSum;
    public int redSum;
    public int greenSum;
    public int blueSum;
    public int count;

    public m5_2(int kind) {
    }
}
