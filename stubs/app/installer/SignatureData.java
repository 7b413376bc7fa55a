// Stands in for Google Play services' certificate holder used by its signature check: equal when the
// first 25 bytes hash alike and the whole certificates match.
package app.installer;

import java.util.Arrays;

public abstract class SignatureData {
    public final int hash;

    protected SignatureData(byte[] first25) {
        this.hash = Arrays.hashCode(first25);
    }

    public abstract byte[] getSignatureBytes();

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SignatureData)) {
            return false;
        }
        SignatureData other = (SignatureData) obj;
        return this.hash == other.hash && Arrays.equals(getSignatureBytes(), other.getSignatureBytes());
    }

    @Override
    public int hashCode() {
        return this.hash;
    }
}
