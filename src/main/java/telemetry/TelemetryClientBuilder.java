/*
 * Factory that ServiceApi uses to make the telemetry connection, casting the generic options to
 * TelemetryOptions before building a TelemetryServiceClient.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import apicall.ConnectionFailureListener;
import apicall.ConnectionListener;

import googleapi.ServiceApi;

import serviceclient.ClientConfig;
import serviceclient.TelemetryOptions;

public final class TelemetryClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object clientOptions, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        // The cast throws ClassCastException if options of another type are passed.
        return new TelemetryServiceClient(context, looper, clientConfig, (TelemetryOptions) clientOptions, connectionListener, failureListener);
    }
}
