// Stand-in for a Play services ads event type (Play services is not served here): a marker the
// telemetry adapter casts to.
package ads;

public interface AdEvent {
}
