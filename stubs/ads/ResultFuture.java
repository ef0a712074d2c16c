// Stand-in for a Play services ads settable future (Play services is not served here): it keeps
// the value or the failure it is given.
package ads;

public class ResultFuture {
    public Object pendingValue;
    public Object value;
    public Throwable exception;
    public boolean done;

    public boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        return done = true;
    }

    public boolean setException(Throwable exception) {
        if (done) {
            return false;
        }
        this.exception = exception;
        return done = true;
    }
}
