// Stand-in for Play services' parcel helper (Play services is not served here): only its marker
// is read.
package ipc;

public final class ParcelCodec {
    public static int marker;
}
