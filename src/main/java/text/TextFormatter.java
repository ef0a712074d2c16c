package text;

import java.util.regex.Pattern;

/** Finds search text in the HTML of questions. */
public class TextFormatter {
    /** Matches text literally, but only outside HTML tags: no '>' may follow before the next '<'. */
    public static Pattern outsideTags(String text, int flags) {
        return Pattern.compile(Pattern.quote(text) + "(?![^<>]*>)", flags);
    }
}
