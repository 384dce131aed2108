/*
 * Binds the views of the fragment_folder layout. The inflate methods build the view tree and pass
 * its root to bind, which looks up five required descendants by ID and keeps them in public final
 * fields next to the FrameLayout root. A missing view stops construction with an exception, so
 * every instance that exists holds non-null references.
 */
package ai.torletor.torletor.databinding;

import ai.torletor.torletor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dashBoardOne;

  @NonNull
  public final TextView dashBoardOne1;

  @NonNull
  public final LinearLayout dashBoardOne2;

  @NonNull
  public final TextView dashBoardOne21;

  @NonNull
  public final AppCompatButton dashBoardOne22;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentFolderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dashBoardOne, @NonNull TextView dashBoardOne1,
      @NonNull LinearLayout dashBoardOne2, @NonNull TextView dashBoardOne21,
      @NonNull AppCompatButton dashBoardOne22) {
    this.rootView = rootView;
    this.dashBoardOne = dashBoardOne;
    this.dashBoardOne1 = dashBoardOne1;
    this.dashBoardOne2 = dashBoardOne2;
    this.dashBoardOne21 = dashBoardOne21;
    this.dashBoardOne22 = dashBoardOne22;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout parameters from, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout parameters are resolved, but passes false and attaches
    // below; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found; later lookups never run.
    missingId: {
      id = R.id.dashBoardOne;
      LinearLayout dashBoardOne = ViewBindings.findChildViewById(rootView, id);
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

      // Assumes the layout's root is a FrameLayout; any other root class throws ClassCastException
      // here.
      return new FragmentFolderBinding((FrameLayout) rootView, dashBoardOne, dashBoardOne1,
          dashBoardOne2, dashBoardOne21, dashBoardOne22);
    }
    // If dashBoardOne2 was the first miss, this yields a name such as
    // "ai.torletor.torletor:id/dashBoardOne2" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
