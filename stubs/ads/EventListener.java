// Stand-in for a Play services ads listener (Play services is not served here): it is configured
// with an object.
package ads;

public interface EventListener {
    void configure(Object object);
}
