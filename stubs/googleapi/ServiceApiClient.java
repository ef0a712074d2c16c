// Stand-in for Play services' GoogleApi (Play services is not served here): builds its API's client
// once and runs each call on it when the client's service is bound.
package googleapi;

import android.content.Context;

import apicall.ApiCall;

import serviceclient.BaseServiceClient;
import serviceclient.ClientConfig;

import tasks.AsyncResult;
import tasks.ResultSource;

public class ServiceApiClient<O> {
    private final Context context;
    private final ServiceApi<O> api;
    private final O options;
    private BaseServiceClient client;

    public ServiceApiClient(Context context, ServiceApi<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    public AsyncResult<Void> runCall(int method, ApiCall call) {
        ResultSource<Void> resultSource = new ResultSource<>();
        if (client == null) {
            client = (BaseServiceClient) api.builder.buildClient(context, context.getMainLooper(), new ClientConfig(), options, null, null);
        }
        client.whenConnected(() -> {
            try {
                call.call.sendRequest(client, resultSource);
            } catch (Exception e) {
                resultSource.task.setException(e);
            }
        });
        return resultSource.task;
    }

    public static class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
