// Stand-in for the hashtag highlighter: colours each #word of a TextView and makes it clickable,
// again each time the text of a TextView it has handled is set later.
package a.v.a.a;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class b {
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private static final Map<TextView, TextWatcher> WATCHERS = new WeakHashMap<>();

    public final int color;
    public final a listener;

    /**
     * The two char arrays are ignored here, so only letters, digits and underscores after '#' form
     * a tag; the real highlighter also counts the extra characters passed in as part of a hashtag.
     */
    public b(int color, a listener, char[] additionalChars, char[] startChars) {
        this.color = color;
        this.listener = listener;
    }

    public void a(TextView textView) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                highlight(text);
            }
        };
        textView.removeTextChangedListener(WATCHERS.put(textView, watcher));
        textView.addTextChangedListener(watcher);
        textView.setText(textView.getText().toString());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void highlight(Editable text) {
        Matcher matcher = HASHTAG.matcher(text);
        while (matcher.find()) {
            String tag = matcher.group(1);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.a(tag);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                }
            }, matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
