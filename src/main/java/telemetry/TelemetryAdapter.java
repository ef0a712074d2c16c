/*
 * One class serves several callback roles, and the constructor's kind and payload decide which
 * casts succeed. Built with a record, sendRequest parcels that record and sends it one-way to the
 * remote telemetry binder, then completes the task with null. onComplete treats payload as a
 * ResultFuture and sets either its pending value or a load failure. configure with kind 1 passes a
 * stored Context to its target. Each method casts payload to its own type, so an instance only
 * works in the role its payload fits.
 */
package telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzelj;

import java.util.LinkedHashMap;

import ads.AdEvent;
import ads.ContextAware;
import ads.EventListener;
import ads.LoadCallback;
import ads.MapUtil;
import ads.ResultFuture;
import ads.ResultListener;

import apicall.RemoteInvocation;

import ipc.BinderProxy;

import serviceclient.BaseServiceClient;
import serviceclient.TelemetryRecord;

import tasks.ResultSource;

public class TelemetryAdapter implements RemoteInvocation, EventListener, LoadCallback, ResultListener {
    public final int kind;
    public final Object payload;

    public TelemetryAdapter(int expectedSize) {
        this.kind = 3;
        this.payload = new LinkedHashMap(MapUtil.capacity(expectedSize));
    }

    @Override
    public void sendRequest(Object serviceClient, Object taskSource) {
        try {
            TelemetryRecord record = (TelemetryRecord) this.payload;
            BaseServiceClient client = (TelemetryServiceClient) serviceClient;
            ResultSource resultSource = (ResultSource) taskSource;
            BinderProxy proxy = (TelemetryServiceProxy) client.getServiceInterface();
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.descriptor);
            // A leading 0 or 1 flag tells the receiver whether a record follows, so a null record
            // can still be sent.
            if (record == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                record.writeToParcel(data, 0);
            }
            try {
                // One-way call to the telemetry service.
                proxy.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // In finally so the parcel is returned to the pool even when transact throws.
                data.recycle();
            }
            // No reply is read, so the task succeeds as soon as the send returns.
            resultSource.task.setResult(null);
        } catch (RemoteException e) {
            // rethrow lets the RemoteException leave unchecked while keeping the interface's
            // method signature.
            throw rethrow(e);
        }
    }

    @Override
    public void onComplete(boolean loaded) {
        ResultFuture future = (ResultFuture) this.payload;
        if (loaded) {
            future.set(future.pendingValue);
        } else {
            future.setException(new zzelj(1, "Image Web View failed to load."));
        }
    }

    @Override
    public void configure(Object object) {
        switch (kind) {
            case 1: {
                Context context = (Context) this.payload;
                ((ContextAware) object).setContext(context);
                return;
            }
            default: {
                AdEvent event = (AdEvent) object;
                return;
            }
        }
    }

    public TelemetryAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
