// Stand-in for Play services' remote call (Play services is not served here): runs against a
// connected client and completes the result source.
package apicall;

public interface RemoteInvocation {
    void sendRequest(Object client, Object resultSource);
}
