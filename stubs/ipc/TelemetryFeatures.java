// Stand-in for Play services' telemetry features (Play services is not served here).
package ipc;

import feature.ServiceFeature;

public final class TelemetryFeatures {
    public static final ServiceFeature LOGGING = new ServiceFeature("CLIENT_TELEMETRY", 1);
    public static final ServiceFeature[] ALL = {LOGGING};
}
