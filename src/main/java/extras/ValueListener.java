/*
 * Has a single method, so a lambda can implement it.
 */
package extras;

/**
 * Receives a changed float value.
 */
public interface ValueListener {
    void onValueChanged(float value);
}
