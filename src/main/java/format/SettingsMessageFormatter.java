package format;

/** Splits question HTML around its table: the text after the last marker (such as "le>" of "</table>"). */
public class SettingsMessageFormatter {
    public static String format(String text, String marker, int skip) {
        return text.substring(text.lastIndexOf(marker) + skip);
    }

    public static String substringAfter(String text, String marker, int skip) {
        return format(text, marker, skip);
    }
}
