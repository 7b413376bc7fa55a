/*
 * Holds the remote IBinder through which calls to the app-set id service go.
 */
package appset;

import android.os.IBinder;

/**
 * The app-set id service on the other side of a binder.
 */
public class AppSetServiceProxy {
    public final IBinder remote;

    public AppSetServiceProxy(IBinder remote) {
        this.remote = remote;
    }
}
