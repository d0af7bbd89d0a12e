/*
 * Base class for the app's activities. The final onCreate runs a fixed sequence that subclasses
 * hook into: status bar colouring, beforeCreate, registration in the shared static stack,
 * presenter creation, layout inflation and ButterKnife binding, then initLayout, initData and
 * initViews. onResume and onPause keep the static topActivity pointing at the resumed instance,
 * and onDestroy unregisters the instance and detaches its presenter. Runtime permissions go
 * through checkAndRequestPermissions, which stores a callback that onRequestPermissionsResult
 * later invokes; a second request replaces the stored callback.
 */
package com.veltatec.tyelib.reader.ui.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.ui.TyMainActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.mvp.BasePresenter;
import permission.PermissionCallback;
import app.util.AppUtils;

/**
 * Activity的基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

  /**
   * Activity栈
   */
  public static LinkedList activityStack = new LinkedList();
  /**
   * 最前端的activity
   */
  public static BaseActivity topActivity;
  /**
   * Static, so all instances share one double-back window; it starts at 0, which makes the first
   * press on the main screen always show the toast.
   */
  public static long lastBackPressTime;
  /**
   * Assigned from createPresenter() in onCreate before the layout is inflated, so initLayout,
   * initData and initViews can already use it.
   */
  public T presenter;
  /**
   * Callback of the latest checkAndRequestPermissions call, read when the system delivers the
   * result with request code 1.
   */
  public PermissionCallback permissionCallback;

  /**
   * 权限检查
   */
  public final void checkAndRequestPermissions(
      String[] permissions,
      PermissionCallback callback
  ) {
    // Stored before the check because the system answers asynchronously through
    // onRequestPermissionsResult, which needs this callback.
    permissionCallback = callback;
    // Only permissions not yet granted are collected, so the system dialog asks for the missing
    // ones alone.
    List<String> permissionList = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        permissionList.add(permission);
      }
    }
    // 权限列表不为空,请求授权
    if (!permissionList.isEmpty()) {
      // Request code 1 must match the check in onRequestPermissionsResult, otherwise neither callback
      // method is ever called.
      ActivityCompat.requestPermissions(
          this,
          permissionList.toArray(new String[permissionList.size()]),
          1
      );
    } else {
      // Every permission is already held, or the array is empty: onPermissionGranted() runs at once and no system
      // dialog is shown.
      callback.onPermissionGranted();
    }
  }

  /**
   * On the main screen a first back press only shows a toast, and a second within 2000 ms exits.
   * Example: presses at 10000 and 11500 differ by 1500, so the second exits; presses at 10000 and
   * 12500 differ by 2500, so the toast shows again and the window restarts at 12500.
   */
  @Override
  public void onBackPressed() {
    if (topActivity instanceof TyMainActivity) {
      if (System.currentTimeMillis() - lastBackPressTime > 2000) {
        AppUtils.showToast("再按一次，退出应用");
        lastBackPressTime = System.currentTimeMillis();
      } else {
        super.onBackPressed();
      }
    } else {
      // Any other screen gets the default back behaviour at once.
      super.onBackPressed();
    }
  }

  /**
   * Order matters: the presenter exists before setContentView, binding needs the inflated layout,
   * and the three init hooks run after binding, so bound view fields are already set when they
   * run.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    // Clearing the translucent flag and adding the bar-background flag is what lets
    // setStatusBarColor take effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // 状态栏颜色
    window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

    // Runs before the presenter and views exist, so an override must not use them.
    beforeCreate();

    // The stack is static and shared by every instance, so adds and removes lock on it.
    synchronized (activityStack) {
      activityStack.add(this);
    }

    this.presenter = createPresenter();

    setContentView(getLayoutId());
    ButterKnife.bind(this);

    initLayout();
    initData();
    initViews();
  }

  /**
   * 在Activity实例化和绑定View之前执行的操作
   */
  public void beforeCreate() {
  }

  /**
   * Removes this instance from the shared stack and detaches the presenter's view; detaching is
   * skipped when no presenter was created.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    synchronized (activityStack) {
      activityStack.remove(this);
    }

    if (this.presenter != null) {
      this.presenter.detachView();
    }
  }

  /**
   * Clears the front pointer; the next activity's onResume sets it again, so between the two calls
   * no activity is recorded as front.
   */
  @Override
  public final void onPause() {
    super.onPause();
    topActivity = null;
  }

  /**
   * Any single refused permission turns the whole request into a denial. Example: results
   * [GRANTED, DENIED] leave one entry in notGranted, so onPermissionDenied() runs. Results with a
   * request code other than 1 are ignored.
   */
  @Override
  public final void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults
  ) {
    super.onRequestPermissionsResult(requestCode, permissions,
        grantResults
    );
    if (requestCode == 1) {
      // An empty result, as when the request is interrupted, calls neither callback method.
      if (grantResults.length > 0) {
        // permissions[i] is read at the same index as grantResults[i].
        List<String> notGranted = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
          int result = grantResults[i];
          String permission = permissions[i];
          if (result != PackageManager.PERMISSION_GRANTED) {
            notGranted.add(permission);
          }
        }
        if (notGranted.isEmpty()) {
          // 权限获取完成
          permissionCallback.onPermissionGranted();
        } else {
          // 有权限被拒绝
          permissionCallback.onPermissionDenied();
        }

      }
    }
  }

  /**
   * Records the resumed instance; onBackPressed and error toasts read it.
   */
  @Override
  public void onResume() {
    super.onResume();
    topActivity = this;
  }

  /**
   * 初始化Layout
   */
  public void initLayout() {

  }

  /**
   * 加载数据
   */
  public void initData() {

  }

  /**
   * 初始化View
   */
  public void initViews() {

  }

  /**
   * 获取layout id
   */
  public abstract int getLayoutId();

  /**
   * 判断是否有所有权限
   *
   * @return 是否拥有请求的所有权限
   */
  public final boolean hasAllPermissions(String[] permissions) {
    // Stops at the first missing permission; an empty array returns true.
    boolean hasAll = true;
    for (String per : permissions) {
      if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
        // 存在没有权限的
        hasAll = false;
        break;
      }
    }
    return hasAll;
  }

  /**
   * 创建自己的Presenter
   *
   * @return 生产的Presenter
   */
  public abstract T createPresenter();

}
