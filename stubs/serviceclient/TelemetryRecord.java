// Stand-in for Play services' telemetry data (Play services is not served here): a config version
// and the names of the logged calls, written to a parcel.
package serviceclient;

import android.os.Parcel;

import java.util.List;

public class TelemetryRecord {
    public final int configVersion;
    public final List<String> calls;

    public TelemetryRecord(int configVersion, List<String> calls) {
        this.configVersion = configVersion;
        this.calls = calls;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(configVersion);
        parcel.writeStringList(calls);
    }
}
