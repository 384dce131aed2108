/*
 * Abstract data-binding base for the edit screen's layout: its constructor looks up both views
 * under the inflated root once and keeps them in public final fields, while
 * ActivityEditBindingImpl supplies the binding behaviour, which here is empty.
 */
package ai.torletor.torletor.databinding;

import ai.torletor.torletor.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for R.layout.activity_edit: the back button and the page's WebView.
 */
public abstract class ActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final Button LoginButtonOne;

  @NonNull
  public final WebView myWebView;

  protected ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LoginButtonOne = _root.findViewById(R.id.LoginButtonOne);
    this.myWebView = _root.findViewById(R.id.myWebView);
  }
}
