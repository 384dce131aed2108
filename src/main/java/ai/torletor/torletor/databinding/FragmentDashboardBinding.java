/*
 * View binding for the dashboard tab: inflate builds the layout and passes the root to bind, which
 * resolves the two panels, the sign-in button and the WebView in order and either returns them all
 * or throws naming the first one missing.
 */
package ai.torletor.torletor.databinding;

import ai.torletor.torletor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to R.layout.fragment_dashboard: the sign-in panel dashBoardOne with its button
 * dashBoardOne22, and the web panel dashBoardTwo with its WebView.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dashBoardOne;

  @NonNull
  public final AppCompatButton dashBoardOne22;

  @NonNull
  public final FrameLayout dashBoardTwo;

  @NonNull
  public final WebView myWebView;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dashBoardOne, @NonNull AppCompatButton dashBoardOne22,
      @NonNull FrameLayout dashBoardTwo, @NonNull WebView myWebView) {
    this.rootView = rootView;
    this.dashBoardOne = dashBoardOne;
    this.dashBoardOne22 = dashBoardOne22;
    this.dashBoardTwo = dashBoardTwo;
    this.myWebView = myWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent without
    // adding it; when attachToParent is true, parent must be non-null because the root is added to
    // it just below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out after a failed lookup leaves id
    // pointing at the missing view for the message below.
    missingId: {
      id = R.id.dashBoardOne;
      FrameLayout dashBoardOne = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardOne == null) {
        break missingId;
      }

      id = R.id.dashBoardOne22;
      AppCompatButton dashBoardOne22 = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardOne22 == null) {
        break missingId;
      }

      id = R.id.dashBoardTwo;
      FrameLayout dashBoardTwo = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardTwo == null) {
        break missingId;
      }

      id = R.id.myWebView;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException results.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, dashBoardOne,
          dashBoardOne22, dashBoardTwo, myWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form "package:id/myWebView" when the
    // WebView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
