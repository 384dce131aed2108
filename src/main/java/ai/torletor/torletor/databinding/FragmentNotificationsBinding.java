/*
 * Binds the views of the fragment_notifications layout: seven required descendants of a
 * ConstraintLayout root, kept in public final fields. inflate creates the tree and hands it to
 * bind, which looks up each ID in turn and either builds the object or throws on the first absent
 * view. A returned instance therefore never holds a null view.
 */
package ai.torletor.torletor.databinding;

import ai.torletor.torletor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In this layout the view with ID dashBoardOne must be a FrameLayout, while the folder layout's
   * binding expects a LinearLayout under the same ID. Each binding checks only its own layout's
   * class.
   */
  @NonNull
  public final FrameLayout dashBoardOne;

  @NonNull
  public final TextView dashBoardOne1;

  @NonNull
  public final LinearLayout dashBoardOne2;

  @NonNull
  public final TextView dashBoardOne21;

  @NonNull
  public final AppCompatButton dashBoardOne22;

  @NonNull
  public final FrameLayout dashBoardTwo;

  @NonNull
  public final WebView myWebView;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dashBoardOne, @NonNull TextView dashBoardOne1,
      @NonNull LinearLayout dashBoardOne2, @NonNull TextView dashBoardOne21,
      @NonNull AppCompatButton dashBoardOne22, @NonNull FrameLayout dashBoardTwo,
      @NonNull WebView myWebView) {
    this.rootView = rootView;
    this.dashBoardOne = dashBoardOne;
    this.dashBoardOne1 = dashBoardOne1;
    this.dashBoardOne2 = dashBoardOne2;
    this.dashBoardOne21 = dashBoardOne21;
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
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater resolve layout parameters without attaching.
    // Attaching then happens only on request, and a request with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup. When the search breaks out, id holds the ID
    // that failed, and no later ID is examined.
    missingId: {
      id = R.id.dashBoardOne;
      FrameLayout dashBoardOne = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardOne == null) {
        break missingId;
      }

      id = R.id.dashBoardOne1;
      TextView dashBoardOne1 = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardOne1 == null) {
        break missingId;
      }

      id = R.id.dashBoardOne2;
      LinearLayout dashBoardOne2 = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardOne2 == null) {
        break missingId;
      }

      id = R.id.dashBoardOne21;
      TextView dashBoardOne21 = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardOne21 == null) {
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

      // Checked last, so when this is missing together with an earlier view, the earlier view is
      // the one reported.
      id = R.id.myWebView;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, dashBoardOne,
          dashBoardOne1, dashBoardOne2, dashBoardOne21, dashBoardOne22, dashBoardTwo, myWebView);
    }
    // Gives the full resource name, such as "ai.torletor.torletor:id/myWebView", in place of a
    // bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
