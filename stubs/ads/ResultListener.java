// Stand-in for a Play services ads result listener (Play services is not served here): a marker.
package ads;

public interface ResultListener {
}
