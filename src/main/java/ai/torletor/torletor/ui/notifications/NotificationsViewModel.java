/*
 * Holds a single LiveData string, set once to a fixed text at construction and handed out
 * read-only through getText.
 */
package ai.torletor.torletor.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NotificationsViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public NotificationsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是我的文档页面");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
