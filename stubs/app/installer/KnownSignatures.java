// Stands in for Google Play services' list of Google's signing certificates. None is known here, so no
// package counts as Google-signed.
package app.installer;

public final class KnownSignatures {
    public static final SignatureData[] googleSignatures = {};
}
