package data;

/**
 * Marks a class told about the data a loader fetched.
 */
public interface DataSourceCallback {
}
