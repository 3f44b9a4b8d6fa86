/*
 * Uncaught-exception handler that, for a non-null throwable, starts a CrashNoticeThread, collects
 * the app version and every readable Build field into deviceInfo, appends the stack trace and its
 * cause chain, writes the text to a timestamped crash log, and dispatches the throwable as
 * "saveCrashFile". In every case it then sleeps three seconds and kills the process. A null
 * throwable is handed to defaultHandler when one is set. contextRef.get() is dereferenced without
 * a check, so a live Context must be stored before a crash arrives.
 */
package app.popup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.xiaomi.push.CrashNoticeThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The one shared handler, created when this class loads.
     */
    public static final CrashHandler instance = new CrashHandler();


  /**
   * String keys and values; entries from earlier crashes in the same process stay and are
   * overwritten by key.
   */
  public final HashMap deviceInfo = new HashMap();
  /**
   * Formats the date part of the log file name with the default locale.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());

  /**
   * Consulted only for a null throwable.
   */
  public Thread.UncaughtExceptionHandler defaultHandler;
  public WeakReference contextRef;


  public final void uncaughtException(Thread thread, Throwable throwable) {
    // With no defaultHandler, a null throwable skips reporting and still reaches the sleep and
    // kill below.
    if (throwable == null) {
      if (defaultHandler != null) {
        defaultHandler.uncaughtException(thread, throwable);
        return;
      }
    } else {
      new CrashNoticeThread(this).start();
      Context context = (Context) contextRef.get();
      try {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
          // A missing versionName is stored as the text "null".
          String versionName = packageInfo.versionName == null ? "null" : packageInfo.versionName;
          long versionCode = packageInfo.versionCode;
          deviceInfo.put("versionName", versionName);
          deviceInfo.put("versionCode", String.valueOf(versionCode));
        }
      } catch (PackageManager.NameNotFoundException e) {
        Log.e("CrashHandler", "an error occured when collect package info", e);
      }

      // Reads each static field of Build; a null value makes requireNonNull throw, and that field
      // is logged and skipped.
      Field[] fields = Build.class.getDeclaredFields();
      for (Field field : fields) {
        try {
          field.setAccessible(true);
          deviceInfo.put(field.getName(), Objects.requireNonNull(field.get(null)).toString());
          Log.d("CrashHandler", field.getName() + " : " + field.get(null));
        } catch (Exception e) {
          Log.e("CrashHandler", "an error occured when collect crash info", e);
        }
      }

      StringBuilder sb = new StringBuilder();
      for (Map.Entry entry : (Set<Map.Entry>) deviceInfo.entrySet()) {
        sb.append((String) entry.getKey()).append("=").append((String) entry.getValue()).append("\n");
      }

      StringWriter writer = new StringWriter();
      PrintWriter printWriter = new PrintWriter(writer);
      throwable.printStackTrace(printWriter);
      for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
        cause.printStackTrace(printWriter);
      }
      printWriter.close();
      sb.append(writer.toString());

      try {
        long timestamp = System.currentTimeMillis();
        // The millisecond timestamp after the formatted date keeps two crashes in the same second
        // from sharing a file name.
        String fileName = "crash-" + dateFormat.format(new Date()) + "-" + timestamp + ".log";

        // The log is written only when external storage is mounted; otherwise the report text is
        // discarded.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
          // Touching StorageHolder.instance loads that class, creating its shared
          // FilesAndWorkScheduler before crashDir() is read.
          StorageHolder.instance.getClass();
          String crashDir = com.google.common.reflect.FilesAndWorkScheduler.crashDir();
          File dir = new File(crashDir);
          if (!dir.exists()) {
            dir.mkdirs();
          }

          FileOutputStream fileOutputStream = new FileOutputStream(crashDir + "/" + fileName);
          fileOutputStream.write(sb.toString().getBytes());
          fileOutputStream.close();
        }
      } catch (Exception e) {
        Log.e("CrashHandler", "an error occured while writing file...", e);
      }

      // Runs whether or not the file write succeeded.
      event.EventDispatcher.instance.dispatch(throwable, "saveCrashFile");
    }

    // Give the background work a moment before the process is killed.
    try {
      Thread.sleep(3000);
    } catch (InterruptedException e) {
      Log.e("CrashHandler", "error : ", e);
    }

    // Kills this process by pid, then exits the JVM with status 1.
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(1);
  }

}
