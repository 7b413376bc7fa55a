package factory;

/**
 * Marks a class that supplies instances.
 */
public interface InstanceSupplier {
}
