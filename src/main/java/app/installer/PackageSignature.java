/*
 * Wraps certificate bytes as SignatureData: the superclass gets the first 25 bytes, zero-padded if
 * shorter, and getSignatureBytes returns the whole array.
 */
package app.installer;

import java.util.Arrays;

public final class PackageSignature extends SignatureData {
    public final byte[] signatureBytes;

    public PackageSignature(byte[] signature) {
        super(Arrays.copyOfRange(signature, 0, 25));
        this.signatureBytes = signature;
    }

    @Override
    public final byte[] getSignatureBytes() {
        return this.signatureBytes;
    }
}
