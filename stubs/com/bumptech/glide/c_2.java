// Stand-in for a minified helper in the Glide package that is told when an Activity saves its state; it keeps nothing.
package com.bumptech.glide;

import android.app.Activity;
import android.os.Bundle;

public final class c_2 {
    private c_2() {
    }

    public static void Q(Activity activity, Bundle outState) {
    }
}
