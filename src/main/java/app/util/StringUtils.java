/*
 * Static helpers with no shared state; each call stands alone and returns a new builder,
 * transaction or view.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class StringUtils {

    public static StringBuilder startReason(String number) {
        return new StringBuilder(number);
    }

    /** Continues a reason list, e.g. "1. Spam." and "2. " give "1. Spam. 2. ". */
    public static StringBuilder appendReason(String reason, String number) {
        // An empty reason gets no leading space, so appendReason("", "1. ") gives just "1. ".
        return new StringBuilder(reason.isEmpty() ? "" : reason + " ").append(number);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * The four animations apply to the operations added to this transaction and to their reversal
     * when it is popped; the caller adds the operations and commits.
     */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, int enter, int exit, int popEnter, int popExit) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return transaction;
    }

    /**
     * The inflater takes its context from parent, while root and attach are passed separately, so
     * parent need not be the view the result is attached to.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
