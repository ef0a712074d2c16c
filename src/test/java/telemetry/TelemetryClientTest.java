/*
 * Binds a local Binder in place of the telemetry service, sends one record through
 * TelemetryClient, and checks two things: exactly one one-way transaction carried the record, and
 * the returned result completed without error.
 */
package telemetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serviceclient.TelemetryOptions;
import serviceclient.TelemetryRecord;
import tasks.AsyncResult;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
    @Test
    public void sendTelemetryTransactsTheRecordOnceOneWayAndCompletes() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object[]> calls = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the parcel starts with this descriptor, so each
                // recorded call shows the client wrote the descriptor first.
                data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
                // Reads in the client's write order: two ints, then the string list.
                calls.add(new Object[]{code, flags, reply, data.readInt(), data.readInt(), data.createStringArrayList()});
                return true;
            }
        };
        Intent start = new Intent("com.google.android.gms.common.telemetry.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start, new ComponentName("com.google.android.gms", "TelemetryService"), service);

        AsyncResult<Void> result = new TelemetryClient(app, new TelemetryOptions("app"))
                .sendTelemetry(new TelemetryRecord(7, Arrays.asList("quiz", "glossary")));
        // Binding and its connection callback run on the main looper, so idling it lets the
        // transaction happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls.size());
        // Expected: code 1, the one-way flag, no reply parcel, a leading 1, then the record's 7
        // and its names.
        assertArrayEquals(new Object[]{1, IBinder.FLAG_ONEWAY, null, 1, 7, Arrays.asList("quiz", "glossary")}, calls.get(0));
        assertTrue(result.isComplete());
        assertNull(result.getException());
    }
}
