package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

/**
 * The view model that keeps a fragment manager's retained state across configuration changes.
 */
public final class C_2 extends ViewModel {
    // Whether the state is saved automatically, without an explicit save call.
    public final boolean stateAutomaticallySaved;

    public C_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
