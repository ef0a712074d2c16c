// Stand-in for Play services' GmsClient (Play services is not served here): a bindable client of
// an API.
package serviceclient;

import android.content.Context;
import android.os.Looper;

import apicall.ConnectionFailureListener;
import apicall.ConnectionListener;

import googleapi.ServiceApi;

public abstract class ServiceClient extends BaseServiceClient implements ServiceApi.Client {
    protected ServiceClient(Context context, Looper looper, int serviceId, ClientConfig clientConfig, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        super(context);
    }
}
