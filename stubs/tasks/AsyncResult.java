// Stand-in for Play services' task (Play services is not served here): completes with a result or
// a failure.
package tasks;

public class AsyncResult<T> {
    private boolean complete;
    private Exception exception;

    public void setResult(T result) {
        this.complete = true;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public Exception getException() {
        return exception;
    }
}
