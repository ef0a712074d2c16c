package color;

/**
 * Builds the colour string of a list divider: the 8 decimal digits of value are appended to the
 * prefix (such as "#") and read by Color.parseColor as ARGB hex digits.
 */
public class HexColorFormatter {
    public static String format(int value, StringBuilder prefix) {
        return prefix.append(value).toString();
    }

    public static String toHexColor(int value, StringBuilder prefix) {
        return format(value, prefix);
    }
}
