/*
 * Asks the server whether an upgrade exists for the installed app once an Observable built on it
 * is subscribed. It reads the installed versionCode, sends it in an ApkUpgradeReq, waits on the
 * subscribing thread for the first reply, then emits that ApkUpgradeInfo and completes.
 */
package update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiService;
import com.veltatec.tyelib.reader.upgrade.ApkUpgradeInfo;
import com.veltatec.tyelib.reader.upgrade.ApkUpgradeReq;

import rx.Observable;
import rx.Subscriber;

public final class UpgradeRequest implements Observable.OnSubscribe {
  @Override
  public final void call(Object o) {
    Subscriber subscriber = (Subscriber) o;
    try {

      String packageName = Utils.getApp().getPackageName();
      // Stays -1 when the package name is blank or the package is not found, and -1 is then sent
      // as the version.
      int installedVersion = -1;
      if (!StringUtils.isSpace(packageName)) {
        try {
          PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
          if ((packageInfo != null)) {
            installedVersion = packageInfo.versionCode;
          }
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
      }
      final TyApiService apiService = ApiRetrofit.getInstance().getTyApiService();
      ApkUpgradeReq apkUpgradeReq = new ApkUpgradeReq();
      apkUpgradeReq.setVersionCode(installedVersion);
      // Any exception from building or sending the request reaches onError instead of onNext.
      ApkUpgradeInfo resp = apiService.upgrade(apkUpgradeReq).toBlocking().first();
      subscriber.onNext(resp);
      subscriber.onCompleted();
    } catch (Exception error) {
      subscriber.onError(error);
    }
  }
}
