// Stand-in for Play services' BaseGmsClient (Play services is not served here): binds to the
// service by its start action and keeps the interface made from the bound binder.
package serviceclient;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

import feature.ServiceFeature;

public abstract class BaseServiceClient implements ServiceConnection {
    private final Context context;
    private final List<Runnable> waiting = new ArrayList<>();
    private IInterface service;

    protected BaseServiceClient(Context context) {
        this.context = context;
    }

    public abstract ServiceFeature[] getRequiredFeatures();

    public abstract Bundle buildExtras();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract int getMinApkVersion();

    public abstract IInterface asInterface(IBinder binder);

    public IInterface getServiceInterface() {
        return service;
    }

    /** Runs the task now when bound, else once the service is bound (binding on first need). */
    public void whenConnected(Runnable task) {
        if (service != null) {
            task.run();
            return;
        }
        waiting.add(task);
        if (waiting.size() == 1) {
            Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = asInterface(binder);
        List<Runnable> tasks = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
