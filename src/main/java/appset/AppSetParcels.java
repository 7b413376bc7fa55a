package appset;

/**
 * The version of the parcels sent to the app-set id service.
 */
public final class AppSetParcels {
    public static int version = 1;
}
