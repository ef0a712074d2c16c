package text;

import android.text.Spanned;

import java.util.regex.Pattern;

import androidx.core.text.HtmlCompat;

/** Turns the HTML of questions and labels into styled text (flags as in HtmlCompat, 63 = compact). */
public class TextFormatter {
    public static Spanned format(String html, int flags) {
        return HtmlCompat.fromHtml(html, flags);
    }

    public static Spanned fromHtml(String html, int flags) {
        return format(html, flags);
    }

    /** Matches text literally, but only outside HTML tags: no '>' may follow before the next '<'. */
    public static Pattern outsideTags(String text, int flags) {
        return Pattern.compile(Pattern.quote(text) + "(?![^<>]*>)", flags);
    }
}
