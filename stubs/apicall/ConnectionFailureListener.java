// Stand-in for Play services' connection failure listener (Play services is not served here):
// passed through only.
package apicall;

public interface ConnectionFailureListener {
}
