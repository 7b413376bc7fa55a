/*
 * Listener contract for the three phases of one animation run: start, updates, end.
 */
package anim;

/**
 * Receives the steps of a crop-view animation: its start, each frame with the elapsed fraction
 * from 0 to 1, and its end.
 */
public interface AnimationCallback {
    void onAnimationStart();

    void onAnimationUpdate(float fraction);

    void onAnimationEnd();
}
