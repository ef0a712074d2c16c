// Stand-in for Play services' telemetry service proxy (Play services is not served here): a
// binder proxy under the telemetry service descriptor.
package telemetry;

import android.os.IBinder;

import ipc.BinderProxy;

public class TelemetryServiceProxy extends BinderProxy {
    public TelemetryServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
