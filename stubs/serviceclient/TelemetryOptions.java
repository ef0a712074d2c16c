// Stand-in for Play services' telemetry logging options (Play services is not served here).
package serviceclient;

public class TelemetryOptions {
    public final String apiName;

    public TelemetryOptions(String apiName) {
        this.apiName = apiName;
    }
}
