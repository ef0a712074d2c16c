// Stand-in for a Play services ads internal exception (Play services is not served here): an
// error code and a message.
package com.google.android.gms.internal.ads;

public class zzelj extends Exception {
    public final int errorCode;

    public zzelj(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
