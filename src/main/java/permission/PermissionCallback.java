/*
 * A one-method listener: the implementer gets each reported event code through notifyEvent.
 */
package permission;

/**
 * Receives the action events that StartOptionsClickListener reports for codes above 2.
 */
public interface PermissionCallback {
    void notifyEvent(int event);
}
