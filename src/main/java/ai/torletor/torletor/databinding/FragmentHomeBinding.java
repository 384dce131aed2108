/*
 * Binds the views of the fragment_home layout: twenty-one required descendants of a
 * ConstraintLayout root, found by ID and held in public final fields. The inflate overloads create
 * the tree from the layout resource and then delegate to bind. bind can also wrap a tree inflated
 * elsewhere. It checks each ID in a fixed order and builds the object only when all are present,
 * so callers can use every field without null checks.
 */
package ai.torletor.torletor.databinding;

import ai.torletor.torletor.R;
import ai.torletor.torletor.utils.GradientTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; it keeps no other state, and each call to bind or inflate produces a
 * separate instance over its own views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dashBoardOne;

  @NonNull
  public final FrameLayout dashBoardTwo;

  @NonNull
  public final LinearLayout homeMain;

  @NonNull
  public final AppCompatTextView homeMain1;

  @NonNull
  public final LinearLayout homeMain2;

  /**
   * Declared with the app's own GradientTextView class, so the view under this ID in the layout
   * must be of that class or a subclass for the lookup to succeed.
   */
  @NonNull
  public final GradientTextView homeMain21;

  @NonNull
  public final AppCompatTextView homeMain22;

  @NonNull
  public final AppCompatEditText homeMain3;

  @NonNull
  public final AppCompatButton homeMain4;

  @NonNull
  public final ImageButton homeMain5;

  @NonNull
  public final HorizontalScrollView horizontalFour;

  @NonNull
  public final HorizontalScrollView horizontalOne;

  @NonNull
  public final HorizontalScrollView horizontalThree;

  @NonNull
  public final HorizontalScrollView horizontalTwo;

  @NonNull
  public final LinearLayout imageContainer1;

  @NonNull
  public final LinearLayout imageContainer2;

  @NonNull
  public final LinearLayout imageContainer3;

  @NonNull
  public final LinearLayout imageContainer4;

  @NonNull
  public final WebView myWebView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout swiperMain;

  /**
   * Receives views already checked for null by bind; the constructor itself checks nothing.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dashBoardOne, @NonNull FrameLayout dashBoardTwo,
      @NonNull LinearLayout homeMain, @NonNull AppCompatTextView homeMain1,
      @NonNull LinearLayout homeMain2, @NonNull GradientTextView homeMain21,
      @NonNull AppCompatTextView homeMain22, @NonNull AppCompatEditText homeMain3,
      @NonNull AppCompatButton homeMain4, @NonNull ImageButton homeMain5,
      @NonNull HorizontalScrollView horizontalFour, @NonNull HorizontalScrollView horizontalOne,
      @NonNull HorizontalScrollView horizontalThree, @NonNull HorizontalScrollView horizontalTwo,
      @NonNull LinearLayout imageContainer1, @NonNull LinearLayout imageContainer2,
      @NonNull LinearLayout imageContainer3, @NonNull LinearLayout imageContainer4,
      @NonNull WebView myWebView, @NonNull View overlay, @NonNull LinearLayout swiperMain) {
    this.rootView = rootView;
    this.dashBoardOne = dashBoardOne;
    this.dashBoardTwo = dashBoardTwo;
    this.homeMain = homeMain;
    this.homeMain1 = homeMain1;
    this.homeMain2 = homeMain2;
    this.homeMain21 = homeMain21;
    this.homeMain22 = homeMain22;
    this.homeMain3 = homeMain3;
    this.homeMain4 = homeMain4;
    this.homeMain5 = homeMain5;
    this.horizontalFour = horizontalFour;
    this.horizontalOne = horizontalOne;
    this.horizontalThree = horizontalThree;
    this.horizontalTwo = horizontalTwo;
    this.imageContainer1 = imageContainer1;
    this.imageContainer2 = imageContainer2;
    this.imageContainer3 = imageContainer3;
    this.imageContainer4 = imageContainer4;
    this.myWebView = myWebView;
    this.overlay = overlay;
    this.swiperMain = swiperMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given, which is the same object the inflate
    // methods created.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching is done by hand below so the root can
    // still be returned and passed to bind. If attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is what turns a missing view into an exception, so inflate either returns a fully
    // populated binding or throws.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below rootView, not rootView itself. The target type comes from
    // the local variable's declaration, so a view found with the right ID but an incompatible
    // class throws ClassCastException instead of yielding null.
    missingId: {
      id = R.id.dashBoardOne;
      FrameLayout dashBoardOne = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardOne == null) {
        break missingId;
      }

      id = R.id.dashBoardTwo;
      FrameLayout dashBoardTwo = ViewBindings.findChildViewById(rootView, id);
      if (dashBoardTwo == null) {
        break missingId;
      }

      id = R.id.homeMain;
      LinearLayout homeMain = ViewBindings.findChildViewById(rootView, id);
      if (homeMain == null) {
        break missingId;
      }

      id = R.id.homeMain1;
      AppCompatTextView homeMain1 = ViewBindings.findChildViewById(rootView, id);
      if (homeMain1 == null) {
        break missingId;
      }

      id = R.id.homeMain2;
      LinearLayout homeMain2 = ViewBindings.findChildViewById(rootView, id);
      if (homeMain2 == null) {
        break missingId;
      }

      id = R.id.homeMain21;
      GradientTextView homeMain21 = ViewBindings.findChildViewById(rootView, id);
      if (homeMain21 == null) {
        break missingId;
      }

      id = R.id.homeMain22;
      AppCompatTextView homeMain22 = ViewBindings.findChildViewById(rootView, id);
      if (homeMain22 == null) {
        break missingId;
      }

      id = R.id.homeMain3;
      AppCompatEditText homeMain3 = ViewBindings.findChildViewById(rootView, id);
      if (homeMain3 == null) {
        break missingId;
      }

      id = R.id.homeMain4;
      AppCompatButton homeMain4 = ViewBindings.findChildViewById(rootView, id);
      if (homeMain4 == null) {
        break missingId;
      }

      id = R.id.homeMain5;
      ImageButton homeMain5 = ViewBindings.findChildViewById(rootView, id);
      if (homeMain5 == null) {
        break missingId;
      }

      // The lookups run in the order written, not in a numeric sequence: horizontalFour is checked
      // before horizontalOne. If horizontalOne and horizontalTwo were both absent, the exception
      // would name horizontalOne.
      id = R.id.horizontalFour;
      HorizontalScrollView horizontalFour = ViewBindings.findChildViewById(rootView, id);
      if (horizontalFour == null) {
        break missingId;
      }

      id = R.id.horizontalOne;
      HorizontalScrollView horizontalOne = ViewBindings.findChildViewById(rootView, id);
      if (horizontalOne == null) {
        break missingId;
      }

      id = R.id.horizontalThree;
      HorizontalScrollView horizontalThree = ViewBindings.findChildViewById(rootView, id);
      if (horizontalThree == null) {
        break missingId;
      }

      id = R.id.horizontalTwo;
      HorizontalScrollView horizontalTwo = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTwo == null) {
        break missingId;
      }

      id = R.id.imageContainer1;
      LinearLayout imageContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer1 == null) {
        break missingId;
      }

      id = R.id.imageContainer2;
      LinearLayout imageContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer2 == null) {
        break missingId;
      }

      id = R.id.imageContainer3;
      LinearLayout imageContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer3 == null) {
        break missingId;
      }

      id = R.id.imageContainer4;
      LinearLayout imageContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer4 == null) {
        break missingId;
      }

      id = R.id.myWebView;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.swiperMain;
      LinearLayout swiperMain = ViewBindings.findChildViewById(rootView, id);
      if (swiperMain == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast requires the layout's
      // root element to be a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, dashBoardOne, dashBoardTwo,
          homeMain, homeMain1, homeMain2, homeMain21, homeMain22, homeMain3, homeMain4, homeMain5,
          horizontalFour, horizontalOne, horizontalThree, horizontalTwo, imageContainer1,
          imageContainer2, imageContainer3, imageContainer4, myWebView, overlay, swiperMain);
    }
    // id still holds the ID of the lookup that broke out. getResourceName turns it into the
    // package:type/entry form, for example "ai.torletor.torletor:id/overlay", which makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
