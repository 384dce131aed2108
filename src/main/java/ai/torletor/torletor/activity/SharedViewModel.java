package ai.torletor.torletor.activity;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped model that MainActivity obtains for its tabs; it holds no state yet.
 */
public class SharedViewModel extends ViewModel {
}
