package ai.torletor.torletor.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * Model that HomeFragment obtains; it holds no state yet.
 */
public class HomeViewModel extends ViewModel {
}
