/*
 * Keeps one MessageDigest in a final field, so the same instance can be handed around and reused.
 */
package common;

import java.security.MessageDigest;

/**
 * Holds a message digest for reuse from a pool.
 */
public final class DigestContainer {
    public final MessageDigest messageDigest;

    public DigestContainer(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
