// Stand-in for a Play services map helper (Play services is not served here): the initial
// capacity of a hash map that holds the expected entries without growing.
package ads;

public final class MapUtil {
    public static int capacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }
}
