/*
 * Client entry point for sending telemetry records. sendTelemetry wraps a record in a kind-0
 * TelemetryAdapter and runs it as a call that requires the logging feature.
 */
package telemetry;

import android.content.Context;

import apicall.ApiCall;

import feature.ServiceFeature;

import googleapi.ServiceApi;
import googleapi.ServiceApiClient;

import ipc.TelemetryFeatures;

import serviceclient.TelemetryLogger;
import serviceclient.TelemetryOptions;
import serviceclient.TelemetryRecord;

import tasks.AsyncResult;

public final class TelemetryClient extends ServiceApiClient<TelemetryOptions> implements TelemetryLogger {
    public static final ServiceApi<TelemetryOptions> API;

    static {
        ServiceApi.ClientKey clientKey = new ServiceApi.ClientKey();
        // Pairs the API name with TelemetryClientBuilder, which creates the connection each client
        // uses.
        API = new ServiceApi<>("ClientTelemetry.API", new TelemetryClientBuilder(), clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, API, options, ServiceApiClient.Settings.DEFAULT);
    }

    public final AsyncResult<Void> sendTelemetry(TelemetryRecord record) {
        ApiCall.Builder builder = new ApiCall.Builder();
        builder.features = new ServiceFeature[]{TelemetryFeatures.LOGGING};
        builder.autoResolve = false;
        builder.call = new TelemetryAdapter(record, 0);
        return runCall(2, builder.build());
    }
}
