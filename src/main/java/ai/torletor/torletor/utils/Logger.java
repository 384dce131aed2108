/*
 * Appends error messages, one per line, to app_errors.log. On API 29 and above the file is in the
 * app-specific external files directory, and below that it is at the root of shared external
 * storage. Write failures go only to logcat and are never thrown to the caller.
 */
package ai.torletor.torletor.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger {
    private static final String TAG = "Logger";
    private static final String LOG_FILE_NAME = "app_errors.log";

    private static File getLogFile(Context context) {
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及更高版本使用应用特定外部目录
            file = new File(context.getExternalFilesDir(null), LOG_FILE_NAME);
        } else {
            // Android 9 及以下版本使用外部存储目录
            file = new File(Environment.getExternalStorageDirectory(), LOG_FILE_NAME);
        }
        return file;
    }

    public static void logError(Context context, String errorMessage) {
        File logFile = getLogFile(context);

        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // The writer opens in append mode, so earlier entries are kept, and it is closed after
            // each message.
            try (FileWriter writer = new FileWriter(logFile, true)) {
                writer.append(errorMessage).append("\n");
            }
        } catch (IOException e) {
            Log.e(TAG, "Error writing to log file", e);
        }
    }

}
