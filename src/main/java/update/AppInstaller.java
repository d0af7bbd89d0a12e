/*
 * Starts the system installer for a downloaded APK from an Activity, choosing the route by Android
 * version. On 8.0 and later it first needs the permission to install unknown apps; without it a
 * dialog sends the user to settings, and onInstallResult retries install() when they come back. On
 * 7.0 and later the APK goes through a FileProvider content URI, below that as a plain file URI.
 */
package update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

import dialog.AlertDialog2;

public final class AppInstaller {
  /**
   * Request code SettingsClickListener uses when it opens the unknown-sources settings screen.
   */
  static final int RESULT_CODE = 2018;
  public String apkPath;
  public Activity activity;

  public final void install() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      boolean hasAuth = this.activity.getPackageManager().canRequestPackageInstalls();
      if (!hasAuth) {//8.0以上
        AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(this.activity);
        builder.title = "设置权限";
        builder.content("安装应用需要打开未知来源权限，请去设置中开启权限");
        builder.positiveText = "确定";
        builder.negativeText = "取消";
        builder.onPositiveCallback = new SettingsClickListener(this);
        builder.onNegativeCallback = new NegativeClickListener();
        builder.show();
      } else {
        this.installWithFileProvider();
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0 - 8.0
      this.installWithFileProvider();
    } else {//7.0以下
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Plain file URIs are used only below 7.0, where passing one to another app is still
      // allowed.
      Uri uri = Uri.parse("file://" + apkPath);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.activity.startActivity(intent);
    }
  }

  public final void onInstallResult(int requestCode, int resultCode) {
    Log.e("AppInstallUtil", "onActivityResult resultCode:" + resultCode + " requestCode:" + requestCode);
    // A requestCode of -1 retries install() directly; any other code retries only on 8.0 and later
    // once the permission is granted, and resultCode is only logged.
    if (requestCode == -1) {
      this.install();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      PackageManager pm = this.activity.getPackageManager();
      boolean hasAuth = pm.canRequestPackageInstalls();
      if (hasAuth) {
        this.install();
      }
    }
  }

  public final void installWithFileProvider() {
    String authority = this.activity.getApplicationInfo().packageName + ".fileprovider";
    // The authority must match a FileProvider declared for the app, or getUriForFile throws.
    Uri apkUri = FileProvider.getUriForFile(this.activity, authority, new File(apkPath));
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The read grant lets the installer open the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    this.activity.startActivity(intent);
  }

  public AppInstaller(Activity activity, String apkPath) {
    this.activity = activity;
    this.apkPath = apkPath;
  }
}
