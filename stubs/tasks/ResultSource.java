// Stand-in for Play services' task completion source (Play services is not served here): the
// task a remote call completes.
package tasks;

public class ResultSource<T> {
    public final AsyncResult<T> task = new AsyncResult<>();
}
