// Stand-in for a Play services ads settable future (Play services is not served here): it keeps
// the value or the failure it is given.
package ads;

public class ResultFuture {
    public Object pendingValue;
    public Object value;
    public Throwable exception;

    public void set(Object value) {
        this.value = value;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
