/*
 * Holds the state that a fast-scroll thumb shares with its animator and its list; each subclass
 * decides in setState what a state value does.
 */
package scroll;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView's fast-scroll thumb, shown and hidden by showHideAnimator. animationState is 0
 * while hidden and 2 while shown.
 */
public abstract class FastScroller {
    public ValueAnimator showHideAnimator;
    public int animationState;
    public RecyclerView recyclerView;

    public abstract void setState(int state);
}
