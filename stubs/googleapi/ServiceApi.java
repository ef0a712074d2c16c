// Stand-in for Play services' Api (Play services is not served here): a named API with the builder
// of its client and its key.
package googleapi;

import android.content.Context;
import android.os.Looper;

import apicall.ConnectionFailureListener;
import apicall.ConnectionListener;

import serviceclient.ClientConfig;

public class ServiceApi<O> {
    public final String name;
    public final ClientBuilder builder;
    public final ClientKey key;

    public ServiceApi(String name, ClientBuilder builder, ClientKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    public interface Client {
    }

    public static class ClientKey {
    }

    public abstract static class ClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, ConnectionListener connectionListener, ConnectionFailureListener failureListener);
    }
}
