// Stands in for Google Play services' own version constant, which is not on the class path.
package app.installer;

public final class ServiceVersion {
    // The Play services version the checks ask for; 0 asks for none in particular.
    public static final int minimumVersion = 0;
}
