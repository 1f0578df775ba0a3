// Stand-in for the Facebook SDK's validator: checks that the SDK was started.
package com.facebook.internal;

public class b0 {
    public static void e() {
        if (a.k.n_2.i == null) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
    }
}
