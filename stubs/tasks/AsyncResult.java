// Stand-in for Play services' task (Play services is not served here): completes once with a
// result or a failure.
package tasks;

public class AsyncResult<T> {
    private boolean complete;
    private T result;
    private Exception exception;

    public void setResult(T result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.complete = true;
    }

    public void setException(Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.exception = exception;
        this.complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
