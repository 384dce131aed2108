/*
 * Saves base64-encoded content to a file the user chooses through the system create-document
 * picker. saveBase64File keeps the data and a timestamped name in fields and then launches the
 * picker. The host activity must forward its onActivityResult here, and on success the stored data
 * is decoded and written to the chosen URI, followed by a toast. Because the data lives in
 * instance fields, each instance holds only one pending save, and a second saveBase64File before
 * the result replaces the first one's data.
 */
package ai.torletor.torletor.utils;

import ai.torletor.torletor.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The host must not reuse request code 1 for other results it forwards here, or they would be
     * treated as a finished save.
     */
    private static final int CREATE_FILE_REQUEST_CODE = 1;
    private Activity activity;
    private String base64Data;
    private String fileNameWithTimestamp;

    public FileUtils(Activity activity) {
        this.activity = activity;

    }
    /**
     * The timestamp goes before the last dot: "report.pdf" becomes "report_<millis>.pdf" and
     * "a.b.c" becomes "a.b_<millis>.c". Since dotIndex must be above zero, a leading-dot name such
     * as ".env" gets the suffix at the end: ".env_<millis>".
     */
    private String addTimestampToFileName(String fileName) {
        // 获取当前的时间戳
        String timestamp = String.valueOf(System.currentTimeMillis());
        // 查找文件名中最后一个点的位置，以确定文件扩展名的开始位置
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex > 0) {
            // 如果文件名中包含扩展名，将时间戳插入到扩展名之前
            return fileName.substring(0, dotIndex) + "_" + timestamp + fileName.substring(dotIndex);
        } else {
            // 如果文件名中没有扩展名，直接在文件名后面添加时间戳
            return fileName + "_" + timestamp;
        }
    }

    public void saveBase64File(String suggestedFileName, String base64Data) {
        this.base64Data = base64Data;
        // 在文件名中添加时间戳，以确保文件名的唯一性
        fileNameWithTimestamp = addTimestampToFileName(suggestedFileName);

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream"); // 设置为通用或具体的文件类型

        // 使用新的文件名（带有时间戳）作为默认文件名
        intent.putExtra(Intent.EXTRA_TITLE, fileNameWithTimestamp);

        activity.startActivityForResult(intent, CREATE_FILE_REQUEST_CODE);
    }

    /**
     * A cancelled picker or any other request code does nothing, and the stored data is kept until
     * the next saveBase64File.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CREATE_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                writeBase64ToUri(uri);
            }
        }
    }

    private void writeBase64ToUri(Uri uri) {
        Log.e("BASE64", base64Data);
        // The whole payload is decoded into memory before the output stream is opened.
        byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);

        try {
            // 使用try-with-resources自动管理资源
            try (OutputStream outputStream = activity.getContentResolver().openOutputStream(uri)) {
                // The resolver may return null instead of throwing, and that case gets the same
                // failure toast as an IOException.
                if (outputStream != null) {
                    outputStream.write(decodedBytes);
                    outputStream.flush();

                    // 成功保存文件后提示用户
                    String filePath = getPathFromUri(uri);
                    String successMessage = activity.getString(R.string.File_success); // 国际化字符串
                    Log.d("FileUtils", "文件保存成功，路径: " + filePath);
                    // 显示Toast
                    showToast(successMessage);
                } else {
                    showToast(activity.getString(R.string.file_failed));
                }
            }
        } catch (IOException e) {
            Log.e("FileUtils", "An error occurred while writing to the file", e);
            // 显示错误信息给用户
            showToast(activity.getString(R.string.file_failed));
        }
    }

    /**
     * A document id such as "primary:Download/x.pdf" gives "sdcard/Download/x.pdf". Any other
     * root, or a URI that is not a document URI, falls back to uri.getPath().
     */
    private String getPathFromUri(Uri uri) {
        // 检查是否是DocumentProvider支持的文档Uri
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            String rootId = split[0]; // 文档的根类型
            if ("primary".equalsIgnoreCase(rootId)) {
                // 主要（内部）存储
                return "sdcard/" + split[1];
            }
        }
        // 其他情况直接返回Uri的路径
        return uri.getPath();
    }
    private void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
