// Stand-in for Play services' telemetry logging client (Play services is not served here).
package serviceclient;

import tasks.AsyncResult;

public interface TelemetryLogger {
    AsyncResult<Void> sendTelemetry(TelemetryRecord record);
}
