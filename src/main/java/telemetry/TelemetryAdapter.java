package telemetry;

import android.content.Context;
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
import ipc.ParcelCodec;

import serviceclient.BaseServiceClient;
import serviceclient.TelemetryRecord;

import tasks.ResultSource;

/**
 * Kind selects what payload holds. Each method casts payload to the type its role needs, so a kind
 * used in the wrong method throws ClassCastException.
 */
public class TelemetryAdapter implements RemoteInvocation, EventListener, LoadCallback, ResultListener {
    public final int kind;
    public final Object payload;

    /**
     * Kind 3 holds a LinkedHashMap, so entries keep insertion order. MapUtil sizes it for the
     * expected entry count.
     */
    public TelemetryAdapter(int expectedSize) {
        this.kind = 3;
        this.payload = new LinkedHashMap(MapUtil.capacity(expectedSize));
    }

    @Override
    public void sendRequest(Object obj, Object obj2) {
        try {
            TelemetryRecord record = (TelemetryRecord) this.payload;
            BaseServiceClient client = (TelemetryServiceClient) obj;
            ResultSource resultSource = (ResultSource) obj2;
            BinderProxy proxy = (TelemetryServiceProxy) client.getServiceInterface();
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeInterfaceToken(proxy.descriptor);
            // Read only for its class initialization.
            int marker = ParcelCodec.marker;
            // A leading int flags presence: 0 means no record follows, 1 means the record's fields
            // follow.
            if (record == null) {
                parcelObtain.writeInt(0);
            } else {
                parcelObtain.writeInt(1);
                record.writeToParcel(parcelObtain, 0);
            }
            try {
                // One-way call to the telemetry service.
                proxy.remote.transact(1, parcelObtain, null, 1);
            } finally {
                // Recycled in finally so the parcel returns to the pool even when transact throws.
                parcelObtain.recycle();
            }
            // Reached only after transact returns. A RemoteException skips this and is rethrown
            // unchecked.
            resultSource.task.setResult(null);
        } catch (RemoteException e) {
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
        // Only kind 1 hands over a context. Any other kind only casts object to AdEvent, so a
        // different type throws ClassCastException.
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

    public TelemetryAdapter(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
