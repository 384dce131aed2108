/*
 * Shows a web page in a WebView, choosing its address from the "key_router" extra of the launching
 * intent, and closes when its back button is tapped. onCreate does all the work in order: pick the
 * url, bind the layout, load the page, wire the button, then pad the root view for the system
 * bars.
 */
package ai.torletor.torletor.views;

import ai.torletor.torletor.R;
import ai.torletor.torletor.activity.BaseActivity;
import ai.torletor.torletor.databinding.ActivityEditBinding;
import ai.torletor.torletor.utils.StringUtils;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;

public class EditActivity extends BaseActivity {
    private static final int STORAGE_PERMISSION_CODE = 100;
    private ActivityEditBinding binding;
    private WebView webView;
    private ValueCallback<Uri[]> uploadMessage;


    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // 获取传入的参数
        String parameter = getIntent().getStringExtra("key_router");
        // This base address is used when the extra is missing or empty. "login" and "slides" map
        // to fixed routes, and any other value is appended to the base unchanged, so "#/x" loads
        // the base followed by "#/x".
        String url = "https://app.example/";
        if (StringUtils.isNotEmpty(parameter)) {
            Log.d("传的参数", parameter);
            if (parameter.equals("login")) {
                url = "https://app.example/#/login" + "?reg";
            } else if (parameter.equals("slides")) {
                url = "https://app.example/#/folder/slides";
            } else {
                url = "https://app.example/" + parameter;
            }
        }
        // 使用 DataBindingUtil 绑定布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit);
        backButton = binding.LoginButtonOne;

        // The layout must be set before this lookup, because findViewById searches the content
        // view.
        webView = findViewById(R.id.myWebView);

        openWebView(webView, url);


        // 设置返回按钮的点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 关闭当前活动，返回上一个界面
            }
        });
        // EdgeToEdge lets content draw under the status and navigation bars, so the root view is
        // padded by their insets to keep the page and button clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

    }

}
