/*
 * ServiceClient whose service is the proxy field, which stays null until something assigns it.
 */
package appset;

import client.ServiceClient;

/**
 * The client of the app-set id service.
 */
public class AppSetClient implements ServiceClient {
    public AppSetServiceProxy service;

    @Override
    public Object getService() {
        return service;
    }
}
