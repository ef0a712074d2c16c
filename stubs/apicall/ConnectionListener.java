// Stand-in for Play services' connection callbacks (Play services is not served here): passed
// through only.
package apicall;

public interface ConnectionListener {
}
