// Stand-in for the push token: a random id kept for the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * Random per process; the real token persists across restarts.
     */
    public final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId f() {
        return INSTANCE;
    }

    public String i() {
        return token;
    }
}
