/*
 * Holds one flag that is fixed at construction. As a ViewModel it survives configuration changes,
 * so the flag survives them too.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model that keeps a fragment manager's retained state across configuration changes.
 */
public final class FragmentStateViewModel extends ViewModel {
    // Whether the state is saved automatically, without an explicit save call.
    public final boolean stateAutomaticallySaved;

    public FragmentStateViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
