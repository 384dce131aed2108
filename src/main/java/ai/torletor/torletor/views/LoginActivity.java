/*
 * Runs a staged sign-in screen where the field step picks one of three panels: "account" for a
 * phone number or email, "password", and "code" for an SMS code typed into five single-character
 * boxes. onCreate binds every view and installs listeners that change step and call
 * updateVisibility, then reads the route to return to. Password and code logins both post through
 * Api and send their reply to loginSuccessful, which stores the token and opens MainActivity. A
 * 60-second CountDownTimer, tracked by isTimerRunning, limits how often the resend and switch
 * controls request SMS codes.
 */
package ai.torletor.torletor.views;

import ai.torletor.torletor.MainActivity;
import ai.torletor.torletor.R;
import ai.torletor.torletor.activity.BaseActivity;
import ai.torletor.torletor.api.Api;
import ai.torletor.torletor.api.TtitCallback;
import ai.torletor.torletor.databinding.ActivityLoginBinding;
import ai.torletor.torletor.entity.LoginResponse;
import ai.torletor.torletor.utils.LangSPUtils;
import ai.torletor.torletor.utils.StringUtils;
import ai.torletor.torletor.utils.User;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Objects;

public class LoginActivity extends BaseActivity {
    private EditText etAccount;
    private LinearLayout loginAccount;
    private LinearLayout loginPassword;
    private TextView registerLink;
    private LinearLayout termsWarning;
    private LinearLayout termsText;
    private Button loginButton;
    private ActivityLoginBinding binding;
    private Button passwordLoginButton;
    private CheckBox termsCheckBox;
    /**
     * Current panel: "account", "password" or "code". updateVisibility treats any value other than
     * the first two as the code panel.
     */
    private String step;
    private TextView switchLoginModeButton;
    private LinearLayout loginCode;
    private TextView serviceLink;
    private TextView privacyLink;
    private TextView codeStepAccount;
    private TextView resendLink;
    private TextView codeError;
    private TextView forgotPasswordLink;
    private TextView passwordError;
    private TextView countdownText;
    private EditText passwordStepAccount;
    private EditText passwordInput;
    private EditText[] captchaFields;
    /**
     * Route handed back to MainActivity on exit or after login. It is set from the launching
     * intent at the end of onCreate and stays null when that extra is absent.
     */
    private String RouterString;

    private CountDownTimer countDownTimer;
    /**
     * True from startCountdown until the timer finishes or is cancelled. The resend and switch
     * handlers check it, so no second SMS is requested while a countdown runs.
     */
    private boolean isTimerRunning = false;
    private User user;

    private String countryCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // step and user are set before super.onCreate, so both are ready before any listener below
        // can fire.
        step = "account";
        user = new User("","","");
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        LangSPUtils.initLanguage(this);
        // 使用 DataBindingUtil 绑定布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // 获取布局中的控件
        etAccount = binding.LoginInputOne;
        loginAccount = binding.LoginAccount;
        termsCheckBox = binding.radioButton;
        loginButton = binding.LoginButtonTwo; // 第一个登录按钮
        loginPassword = binding.LoginPassword;
        switchLoginModeButton = binding.LoginPasswordBtn;
        loginCode = binding.LoginCode;
        codeStepAccount = binding.LoginCodeTwo2;
        passwordStepAccount = binding.LoginPasswordTwo;
        passwordInput = binding.LoginPasswordThree;
        passwordLoginButton = binding.LoginPasswordFour;
        // 查找提示和错误消息的 TextView
        termsText = binding.LoginTextThree;
        termsWarning = binding.LoginTextFour;
        registerLink = binding.LoginTextFive1;
        forgotPasswordLink = binding.LoginPasswordFive;
        serviceLink = binding.linkTextView;
        privacyLink = binding.linkTextView3;
        passwordError = binding.LoginPasswordThree1;
        codeError = binding.LoginCodeFive;
        resendLink = binding.LoginCodeFour1;
        captchaFields = new EditText[]{
                binding.captcha1,
                binding.captcha2,
                binding.captcha3,
                binding.captcha4,
                binding.captcha5
        };
        countdownText = findViewById(R.id.LoginCodeFour2);


        serviceLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPolicyPage("service");
            }
        });

        // Resends the SMS code for the account entered earlier, once no countdown is running.
        resendLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isTimerRunning) {
                    String account = user.getAccount();
                    sendMsgCode(account,countryCode);
                }
            }
        });
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPolicyPage("privacy");
            }
        });



        // Back control: on the account panel it leaves for MainActivity with RouterString; on the
        // password or code panel it only returns to the account panel.
        binding.LoginButtonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step.equals("account")) {
                    navigateTo(MainActivity.class, "fragment_to_navigate", RouterString);
                } else {
                    step = "account";
                    updateVisibility();
                }

            }
        });
        forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account =  user.getAccount();
                String route = "#/login?" + "resetpwd=" +account ;
                navigateTo(EditActivity.class, "key_router", route);



            }
        });

        // Revalidates on every edit, so the first login button is enabled only while the text is a
        // usable account.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 这里不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 处理输入内容
                String input = s.toString();
                handleInput(input);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不需要实现
            }
        });
        // Moves from the account panel to the password panel. An unchecked terms box only shows
        // the warning and shakes the terms text. The trimmed account is stored in user, and the
        // later handlers read it from there instead of from etAccount.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断 CheckBox 是否被勾选
                if (!termsCheckBox.isChecked()) {
                    shakeAnimation();
                    return; // 如果未勾选，则直接返回
                }
                String account = etAccount.getText().toString().trim();
                user.setAccount(account);
                boolean isNumber = StringUtils.isNumeric(account);
                if (isNumber) {
                    countryCode = "+86";
                } else {
                    countryCode = "";
                }
                // Both later panels show the prefixed account, which is the same string the login
                // requests send.
                String shownAccount = countryCode +account ;
                // 隐藏 EditText 和当前按钮
                step = "password";
                updateVisibility();
                codeStepAccount.setText(shownAccount);
                passwordStepAccount.setText(shownAccount);
            }
        });
        registerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "login" is one of EditActivity's named routes, which it maps to its login page
                // with the reg flag.
                navigateTo(EditActivity.class, "key_router", "login");
            }
        });

        // Toggles between the password and code panels. Going to the code panel requests an SMS
        // first, but skips the request while a countdown from an earlier request is still running.
        switchLoginModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step.equals("password")) {
                    if (!isTimerRunning) {
                        String account =   user.getAccount();
                        sendMsgCode(account,countryCode); // 发送验证码
                    }
                    step = "code";
                    updateVisibility(); // 更新可见性
                } else {
                    step = "password";
                    updateVisibility();

                }
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 这里不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This checks the untrimmed length, so spaces alone enable the button; the click
                // handler trims them, and login then rejects the empty result with a toast.
                boolean isPasswordEntered = s.length() > 0;
                passwordLoginButton.setEnabled(isPasswordEntered);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 这里不需要实现
            }
        });

        passwordLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends countryCode plus account, the same string shown on the panel; the trimmed
                // password is also kept in user.
                String  account = user.getAccount();
                String tel = countryCode +account ;
                String  password = passwordInput.getText().toString();
                password =  password.trim();
                user.setPassword(password);
                login( tel, password);
            }
        });

        // Syncs the initial UI with the checkbox and with step before any listener runs.
        updateButtonState();
        updateVisibility();
        // Checking the box hides the terms warning; unchecking it leaves the warning hidden until
        // the next blocked tap of the login button.
        termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateButtonState();
        });


        // Each of the five captcha boxes takes one character. Focus moves forward on entry and
        // backward on deletion, and a complete set triggers a code login. index is copied to a
        // final local so each listener captures its own box's position.
        for (int i = 0; i < captchaFields.length; i++) {
            final int index = i;
            captchaFields[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Focus advances only when this box holds exactly one character and it is not
                    // the last box.
                    if (s.length() == 1 && index < captchaFields.length - 1) {
                        captchaFields[index + 1].requestFocus();
                    }

                    StringBuilder captchaBuilder = new StringBuilder();
                    boolean allFieldsFilled = true;

                    // The loop stops at the first empty box, so "1","2","3","4" with an empty
                    // fifth box sends nothing, while "1" through "5" builds "12345".
                    for (EditText field : captchaFields) {
                        String text = field.getText().toString().trim();
                        if (text.isEmpty()) {
                            allFieldsFilled = false;
                            break;
                        }
                        captchaBuilder.append(text);
                    }
                    String code =  captchaBuilder.toString();
                    // This runs on every change while all five boxes are filled, so editing a
                    // filled box sends another login request.
                    if (allFieldsFilled) {
                        String account =  user.getAccount();
                        String tel = countryCode +account;
                        loginWithCode(tel,code);
                        System.out.println("所有输入框都有值");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emptying any box other than the first returns focus to the box before it.
                    if (s.length() == 0 && index > 0) {
                        captchaFields[index - 1].requestFocus();
                    }
                }
            });

            // Delete pressed in a box that is already empty fires no text change, so this moves
            // focus back instead. Returning false lets the EditText still process the key.
            captchaFields[i].setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (captchaFields[index].getText().length() == 0 && index > 0) {
                        captchaFields[index - 1].requestFocus();
                    }
                }
                return false;
            });
        }


        // Pads the root view by the system bar insets, which EdgeToEdge otherwise lets content
        // draw under.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        // 获取传入的参数
        String parameter = getIntent().getStringExtra("fragment_to_navigate");
        if (StringUtils.isNotEmpty(parameter)) {
           this.RouterString = parameter;
        }
        // Replaces the launching intent with an empty one, so later calls to getIntent no longer
        // carry the route; RouterString keeps it.
        setIntent(new Intent());
    }

    /**
     * This only hides the warning; shakeAnimation is what shows it.
     */
    private void updateButtonState() {
        if (termsCheckBox.isChecked()) {
            termsWarning.setVisibility(View.GONE);
        }
    }

    private void handleInput(String input) {
        String trimmedInput = input.trim();
        // Input is accepted when the trimmed text is nonempty and is all digits, a valid email, or
        // passes the allowed-domain check. The button background switches between two drawables to
        // match.
        boolean isValid = StringUtils.isNotEmpty(trimmedInput) &&
                ((StringUtils.isNumeric(trimmedInput) || StringUtils.isValidEmail(trimmedInput)) ||
                        StringUtils.isEmailDomainAllowed(trimmedInput));
        if (isValid) {
            loginButton.setEnabled(true);
            loginButton.setBackgroundResource(R.drawable.longin_three);
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackgroundResource(R.drawable.longin_two);
        }
    }

    /**
     * Opens the service or privacy page in a browser with the stored language as a query
     * parameter. "zhCN" is rewritten to "zh-cn" and other codes are sent unchanged. Any type other
     * than "privacy" opens the service page.
     */
    private void openPolicyPage(String type) {
        String nativeLang = LangSPUtils.getCurrentLanguage(this);
        if (nativeLang.equals("zhCN")) {
            nativeLang = "zh-cn";
        }
        String urlService = "https://app.example/#/service" + "?" + "from=ios" + "&&" + "lang=" + nativeLang;
        String urlPrivacy = "https://app.example/#/privacy" + "?" + "from=ios" + "&&" + "lang=" + nativeLang;
        if (type.equals("privacy")) {
            OpenLinkInBrowser(urlPrivacy);
        } else {
            OpenLinkInBrowser(urlService);
        }
    }

    /**
     * Shows exactly one of the three panels for step. The mode switch is shown on the code panel,
     * and on the password panel only for "+86" accounts. The account branch hides it, so an email
     * account never reaches a panel where it is visible.
     */
    private void updateVisibility() {
        if (step.equals("account")) {
            loginAccount.setVisibility(View.VISIBLE);
            loginPassword.setVisibility(View.GONE);
            loginCode.setVisibility(View.GONE);
            switchLoginModeButton.setVisibility(View.GONE);
        } else if ("password".equals(step)) {
            loginAccount.setVisibility(View.GONE);
            loginPassword.setVisibility(View.VISIBLE);
            loginCode.setVisibility(View.GONE);
            if (Objects.equals(countryCode, "+86")) {
                switchLoginModeButton.setVisibility(View.VISIBLE);
                switchLoginModeButton.setText(R.string.LoginView_code);
            }

        } else {
            loginAccount.setVisibility(View.GONE);
            loginPassword.setVisibility(View.GONE);
            loginCode.setVisibility(View.VISIBLE);
            switchLoginModeButton.setVisibility(View.VISIBLE);
            switchLoginModeButton.setText(R.string.LoginView_password);
        }
    }

    private void updateTextViewStyle() {
        String account = "account";
        String password = "password";

        if (!account.equals(step)) {
            password.equals(step);
        }
    }

    /**
     * Rejects an empty account or password with a toast before sending; otherwise it posts both
     * with expire_7day set. Success goes to loginSuccessful, and failure marks the password or
     * code error and shows a failure toast.
     */
    private void login(String account ,String password) {
        if (StringUtils.isEmpty(account)) {
            showToast(getString(R.string.LoginView_account));
            return;
        }

        if (StringUtils.isEmpty(password)) {
            showToast(getString(R.string.LoginView_passwordInput));
            return;
        }




        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("expire_7day", true);



        Api.config("/user/password/login", params).postRequest(new TtitCallback() {
            @Override
            public void onSuccess(String result) {
                // 处理登录成功
                loginSuccessful(result);
            }

            @Override
            public void onFailure(Exception e) {
                // 处理登录失败
                showLoginError();
                showToastSync(getString(R.string.Login_failed));
            }
        });
    }


    /**
     * Posts the prefixed account and the joined code to the verify endpoint. It shares
     * loginSuccessful and showLoginError with login, so replies are handled the same way.
     */
    private void loginWithCode(String account ,String code ){

        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("verficationCode", code);
        params.put("expire_7day", true);

        Api.config("/user/verify/login", params).postRequest(new TtitCallback() {
            @Override
            public void onSuccess(String result) {
                // 处理登录成功
                loginSuccessful(result);
            }

            @Override
            public void onFailure(Exception e) {
                // 处理登录失败
                Log.e("ApiError", String.valueOf(e.getMessage()));
                showLoginError();
                showToastSync(getString(R.string.Login_failed));
            }
        });
    }





    /**
     * Starts the countdown before the request, so the 60-second wait applies even when the request
     * fails. The country code is URL-encoded first, turning "+86" into "%2B86" and leaving an
     * empty one empty. The reply is only logged, and the catch is required because encode with a
     * charset name declares UnsupportedEncodingException.
     */
    private void sendMsgCode(String tel, String countryCode) {
        startCountdown();

        try {
            String encoded = URLEncoder.encode(countryCode, "UTF-8");
            System.out.println("Encoded: " + encoded);
            HashMap<String, Object> params = new HashMap<>();
            params.put("countryCode", encoded);
            params.put("scene", "LOGIN");
            params.put("tel", tel);

            Api.config("/user/sms", params).getRequest(new TtitCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.d("ApiResponse", result);


                }

                @Override
                public void onFailure(Exception e) {
                    Log.e("ApiError", String.valueOf(e.getMessage()));
                }
            });


        } catch (UnsupportedEncodingException e) {
            System.err.println("不支持的编码: " + e.getMessage());
        }
    }


    /**
     * Returns at once if a countdown is already running, so repeated calls never stack timers. It
     * also hides the code error when a new countdown begins.
     */
    private void startCountdown() {
        if (isTimerRunning) return;

        isTimerRunning = true;
        codeError.setVisibility(View.GONE);

        countDownTimer = new CountDownTimer(60000, 1000) { // 倒计时 60 秒，间隔 1 秒
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left by integer division, so 59400 ms remaining shows 59.
                countdownText.setText(getString(R.string.timer_remaining, millisUntilFinished / 1000)); // 更新 TextView
            }

            @Override
            public void onFinish() {
                countdownText.setText(getString(R.string.timer_finished)); // 倒计时结束
                // Clearing the flag here is what lets resend and the mode switch request a new
                // code again.
                isTimerRunning = false; // 重置计时器状态
            }
        }.start();
    }


    /**
     * Cancels a running timer and clears the flag. It does nothing when no countdown is running,
     * so it can be called at any time.
     */
    private void stopCountdown() {
        if (isTimerRunning) {
            countDownTimer.cancel();
            countdownText.setText(R.string.timer_stopped); // 可选择更新显示
            isTimerRunning = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer first keeps onTick from updating the views of a destroyed activity.
        stopCountdown();
        super.onDestroy();
    }

    /**
     * The view change runs through runOnUiThread, so this method works from whichever thread the
     * Api callback uses. Any step other than "password", including "account", shows the code
     * error.
     */
    private void showLoginError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("password".equals(step)) {
                    passwordError.setVisibility(View.VISIBLE);
                } else {
                    codeError.setVisibility(View.VISIBLE);
                }
            }
        });

        Log.d("传的参数", step);

    }

    /**
     * Parses the reply with Gson, and only status 2000 counts as success: the token is saved under
     * "token" and the screen moves to MainActivity with RouterString. Any other status, and any
     * exception while parsing or reading the reply, is treated as a failed login.
     */
    private void loginSuccessful(String result) {
        try {
            Gson gson = new Gson();
            LoginResponse response = gson.fromJson(result, LoginResponse.class);
            int status = response.getStatus();

            if (status == 2000) {
                String token = response.getData().getToken();

                saveStringToSp("token", token);

                // 切换到 UI 线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getString(R.string.Login_success)); // 提示登录成功
                    }
                });
                navigateTo(MainActivity.class, "fragment_to_navigate", RouterString);

            } else {
                showLoginError();
                showToastSync(getString(R.string.Login_failed)); // 提示登录失败
            }
        } catch (Exception e) {
            showLoginError();
            showToastSync(getString(R.string.Login_failed)); // 提示登录失败
        }

    }

    // 显示提示消息和晃动动画
    private void shakeAnimation() {
        // The warning stays visible until updateButtonState hides it once the box is checked.
        termsWarning.setVisibility(View.VISIBLE);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        termsText.startAnimation(shake);
    }


}
