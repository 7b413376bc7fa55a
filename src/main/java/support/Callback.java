package support;

/**
 * A callback role with no member of its own.
 */
public interface Callback {
}
