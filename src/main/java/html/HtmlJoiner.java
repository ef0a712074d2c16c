package html;

/** Joins the text before a question's table with the text after it. */
public class HtmlJoiner {
    public static String join(String before, String after) {
        return before + after;
    }
}
