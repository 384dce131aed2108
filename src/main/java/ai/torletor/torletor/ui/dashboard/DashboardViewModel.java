/*
 * Holds one LiveData text value, set once in the constructor to a fixed string and handed out
 * read-only through getText.
 */
package ai.torletor.torletor.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这个是我的页面");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
