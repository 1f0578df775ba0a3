// Stand-in for the hashtag highlighter: colours each #word of a TextView and makes it clickable.
package a.v.a.a;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class b {
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    public final int color;
    public final a listener;

    public b(int color, a listener, char[] additionalChars, char[] startChars) {
        this.color = color;
        this.listener = listener;
    }

    public void a(TextView textView) {
        SpannableString text = new SpannableString(textView.getText());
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
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
