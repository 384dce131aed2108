/*
 * Abstract data-binding base for the login layout: the constructor resolves every view of the
 * three steps by id once and keeps them in public final fields, and ActivityLoginBindingImpl adds
 * no bindings; LoginActivityTest drives the screen through these same ids.
 */
package ai.torletor.torletor.databinding;

import ai.torletor.torletor.R;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for R.layout.activity_login: the account, password and SMS code steps of the
 * login screen.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button LoginButtonOne;

  @NonNull
  public final LinearLayout LoginAccount;

  /**
   * Account input: a digits-only phone number or an email address enables LoginButtonTwo, while
   * text such as "abc" leaves it disabled.
   */
  @NonNull
  public final EditText LoginInputOne;

  @NonNull
  public final Button LoginButtonTwo;

  @NonNull
  public final LinearLayout LoginTextThree;

  /**
   * Terms box, a CheckBox despite its name; left unticked, clicking LoginButtonTwo stays on the
   * account step, shows LoginTextFour and animates LoginTextThree.
   */
  @NonNull
  public final CheckBox radioButton;

  @NonNull
  public final TextView linkTextView;

  @NonNull
  public final TextView linkTextView3;

  @NonNull
  public final LinearLayout LoginTextFour;

  /**
   * Opens EditActivity on the "login" route, the sign-up page.
   */
  @NonNull
  public final TextView LoginTextFive1;

  @NonNull
  public final LinearLayout LoginPassword;

  /**
   * Shows the account carried over from the first step, with "+86" put in front of a phone number.
   */
  @NonNull
  public final EditText LoginPasswordTwo;

  @NonNull
  public final EditText LoginPasswordThree;

  @NonNull
  public final TextView LoginPasswordThree1;

  /**
   * Stays disabled until a password is typed; it posts account and password, and a status 2000
   * answer stores the token and returns to MainActivity, while another status shows
   * LoginPasswordThree1.
   */
  @NonNull
  public final Button LoginPasswordFour;

  /**
   * Opens EditActivity on the route "#/login?resetpwd=" followed by the account.
   */
  @NonNull
  public final TextView LoginPasswordFive;

  @NonNull
  public final LinearLayout LoginCode;

  @NonNull
  public final TextView LoginCodeTwo2;

  /**
   * First of five one-digit boxes: a digit moves focus to the next box, clearing one moves it
   * back, and filling the fifth posts the joined code, e.g. "12345"; a failure shows
   * LoginCodeFive.
   */
  @NonNull
  public final EditText captcha1;

  @NonNull
  public final EditText captcha2;

  @NonNull
  public final EditText captcha3;

  @NonNull
  public final EditText captcha4;

  @NonNull
  public final EditText captcha5;

  /**
   * Resend link: clicks during the countdown send nothing; once it ends, a click requests a new
   * SMS.
   */
  @NonNull
  public final TextView LoginCodeFour1;

  @NonNull
  public final TextView LoginCodeFive;

  /**
   * Leads to the SMS code step; hidden when the account is an email address.
   */
  @NonNull
  public final TextView LoginPasswordBtn;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LoginButtonOne = _root.findViewById(R.id.LoginButtonOne);
    this.LoginAccount = _root.findViewById(R.id.LoginAccount);
    this.LoginInputOne = _root.findViewById(R.id.LoginInputOne);
    this.LoginButtonTwo = _root.findViewById(R.id.LoginButtonTwo);
    this.LoginTextThree = _root.findViewById(R.id.LoginTextThree);
    this.radioButton = _root.findViewById(R.id.radioButton);
    this.linkTextView = _root.findViewById(R.id.linkTextView);
    this.linkTextView3 = _root.findViewById(R.id.linkTextView3);
    this.LoginTextFour = _root.findViewById(R.id.LoginTextFour);
    this.LoginTextFive1 = _root.findViewById(R.id.LoginTextFive1);
    this.LoginPassword = _root.findViewById(R.id.LoginPassword);
    this.LoginPasswordTwo = _root.findViewById(R.id.LoginPasswordTwo);
    this.LoginPasswordThree = _root.findViewById(R.id.LoginPasswordThree);
    this.LoginPasswordThree1 = _root.findViewById(R.id.LoginPasswordThree1);
    this.LoginPasswordFour = _root.findViewById(R.id.LoginPasswordFour);
    this.LoginPasswordFive = _root.findViewById(R.id.LoginPasswordFive);
    this.LoginCode = _root.findViewById(R.id.LoginCode);
    this.LoginCodeTwo2 = _root.findViewById(R.id.LoginCodeTwo2);
    this.captcha1 = _root.findViewById(R.id.captcha1);
    this.captcha2 = _root.findViewById(R.id.captcha2);
    this.captcha3 = _root.findViewById(R.id.captcha3);
    this.captcha4 = _root.findViewById(R.id.captcha4);
    this.captcha5 = _root.findViewById(R.id.captcha5);
    this.LoginCodeFour1 = _root.findViewById(R.id.LoginCodeFour1);
    this.LoginCodeFive = _root.findViewById(R.id.LoginCodeFive);
    this.LoginPasswordBtn = _root.findViewById(R.id.LoginPasswordBtn);
  }
}
