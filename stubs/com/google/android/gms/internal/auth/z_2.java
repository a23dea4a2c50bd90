// Stand-in for Play services' task continuation (served only as an AAR), under its minified name: turns a finished
// RPC task into its Bundle.
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface z_2 {
    Bundle p(Task<?> task) throws IOException;
}
