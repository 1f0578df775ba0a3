// Stand-in for the Facebook SDK's login result.
package com.facebook.login;

import a.k.a_2;

public class w {
    public final a_2 accessToken;

    public w(a_2 accessToken) {
        this.accessToken = accessToken;
    }
}
