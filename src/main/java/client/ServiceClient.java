package client;

/**
 * A client connected to a remote service.
 */
public interface ServiceClient {
    // The service's interface, once connected.
    Object getService();
}
