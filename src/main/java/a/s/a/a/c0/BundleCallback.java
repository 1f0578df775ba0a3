/*
 * Receives a result Bundle, such as the share dialog's chosen action.
 */
package a.s.a.a.c0;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle bundle);
}
