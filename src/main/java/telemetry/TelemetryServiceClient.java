/*
 * Describes the connection to the remote telemetry service: the features it requires, the start
 * action and descriptor used to bind, a minimum service version, and an extras bundle built from
 * TelemetryOptions. asInterface turns the bound IBinder into the proxy that TelemetryAdapter
 * writes its parcels through.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Objects;

import apicall.ConnectionFailureListener;
import apicall.ConnectionListener;

import feature.ServiceFeature;

import ipc.TelemetryFeatures;

import serviceclient.ClientConfig;
import serviceclient.ServiceClient;
import serviceclient.TelemetryOptions;

public final class TelemetryServiceClient extends ServiceClient {
    public final TelemetryOptions config;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig clientConfig, TelemetryOptions options, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        super(context, looper, 270, clientConfig, connectionListener, failureListener);
        this.config = options;
    }

    @Override
    public final ServiceFeature[] getRequiredFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final Bundle buildExtras() {
        TelemetryOptions options = this.config;
        // Options must be present; null throws here instead of yielding an empty bundle.
        Objects.requireNonNull(options);
        Bundle bundle = new Bundle();
        String apiName = options.apiName;
        // The "api" key is only added when a name is set, so the bundle may be empty.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 203390000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the service runs in this process.
        // Otherwise, or when that object has another type, the binder is wrapped in a new proxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(iBinder);
    }
}
