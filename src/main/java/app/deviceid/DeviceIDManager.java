/*
 * Resolves the device identity pair, a numeric id assigned by the server and a string device id,
 * and keeps it for the whole process. The blocking getters and observeDeviceInfo check the static
 * cache first. On a miss, the observable reads the "id&deviceId" string from SPUtils preferences.
 * When the server id is missing, it calls requestDeviceId, which posts device details, rewrites
 * that preference and saves the device id through the IdStore chosen for the OS version. With no
 * stored value, the request runs only after a DNS lookup or a ping of the API host succeeds, and
 * each failure reaches the subscriber as a bare Exception.
 */
package app.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoResponse;

import config.AuthConfig;
import legacy.LegacyIdStore;
import scoped.AndroidQIdStore;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;

/**
 * Process-wide holder of the device id and the id the server gives this device. The cache and the id store
 * are static, so every caller shares them.
 */
public final class DeviceIDManager {
    /**
     * Shared instance used by callers such as the favorites presenter; the state it reads lives in
     * the static fields below.
     */
    public static DeviceIDManager INSTANCE = new DeviceIDManager();

    /**
     * Filled lazily by getIdStore on first use and reused afterwards.
     */
    public static IdStore idStore;

    /**
     * 设备信息，包括用户id和设备id
     */
    public static final class DeviceIdInfo {
        // 接口返回的 id
        public Long serverDeviceId;
        // 设备 ID
        public String deviceId;
    }

    /**
     * Null until a lookup completes; once set, both getters and observeDeviceInfo return it
     * without touching preferences or the network.
     */
    public static DeviceIdInfo cachedInfo;

    public Long getServerDeviceId() {
        if (cachedInfo == null) {
            // Runs the whole lookup on the calling thread, possibly including network checks and a
            // request, and toBlocking().first() rethrows an onError from observeDeviceInfo to the
            // caller.
            cachedInfo = observeDeviceInfo(BaseApp.context)
                    .toBlocking()
                    .first();
            return cachedInfo == null ? Long.valueOf(0L) : cachedInfo.serverDeviceId;
        } else {
            return cachedInfo.serverDeviceId;
        }
    }

    /**
     * Blocks like getServerDeviceId. It may run the network request when nothing is cached yet.
     */
    public String getDeviceId() {
        if (cachedInfo == null) {
            cachedInfo = observeDeviceInfo(BaseApp.context)
                    .toBlocking()
                    .first();
            return cachedInfo == null ? "" : cachedInfo.deviceId;
        } else {
            return cachedInfo.deviceId;
        }
    }

    /**
     * Order of lookup: memory cache, then the "device_id" preference, then the server. The server
     * is asked only when no preference value exists and the network check passes, or when the
     * stored value lacks the server's id.
     */
    public Observable<DeviceIdInfo> observeDeviceInfo(Context context) {
        return Observable.create(new Observable.OnSubscribe<DeviceIdInfo>() {
            @Override
            public void call(Subscriber<? super DeviceIdInfo> subscriber) {
                // A previous success is replayed without any I/O.
                if (cachedInfo != null) {
                    subscriber.onNext(cachedInfo);
                    subscriber.onCompleted();
                    return;
                }
                // A stored value without "&" gives a deviceId with a null serverDeviceId, which sends
                // the flow into the request below.
                DeviceIdInfo info = loadCachedDeviceInfo();
                if (info != null) {
                    // 已经拿到过信息
                    if (info.serverDeviceId == null) {
                        // requestDeviceId returns -1 on any failure, so a non-positive result ends
                        // the stream with an error and leaves cachedInfo unset, letting a later
                        // call try again.
                        long serverDeviceId = requestDeviceId(context);
                        if (serverDeviceId <= 0) {
                            subscriber.onError(new Exception());
                            return;
                        }
                        // A successful request has just rewritten the preference as "id&deviceId",
                        // so reading it again yields both fields.
                        info = loadCachedDeviceInfo();
                    }
                    // 保存 deviceId
                    getIdStore().saveId(info.deviceId);
                    cachedInfo = info;
                    subscriber.onNext(cachedInfo);
                    subscriber.onCompleted();
                } else {
                    // The DNS lookup is tried first; because || short-circuits, the ping runs only
                    // when that lookup fails.
                    boolean isAvailable = isAvailableByDns() || isAvailableByPing();
                    if (isAvailable) {
                        // 当有网络时，请求用户id并且保存deviceId
                        long serverDeviceId = requestDeviceId(context);
                        // Here only a negative result counts as failure; the preference read below
                        // decides whether the request actually stored anything.
                        if (serverDeviceId < 0) {
                            subscriber.onError(new Exception());
                            return;
                        }
                        // Written straight into the shared cache; it stays null when the request
                        // stored nothing, and the next check turns that into an error.
                        cachedInfo = loadCachedDeviceInfo();
                        if (cachedInfo == null) {
                            subscriber.onError(new Exception());
                            return;
                        }
                        subscriber.onNext(cachedInfo);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception());
                    }
                }
            }
        });
    }

    /**
     * 通过域名解析判断网络是否可用
     */
    private static boolean isAvailableByDns() {
        // Resolving the API host shows that name resolution works, not that the server answers; an
        // UnknownHostException counts as unavailable.
        String domain = URI.create(ApiRetrofit.getBaseUrl()).getHost();
        try {
            return InetAddress.getByName(domain) != null;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通过 ping 判断网络是否可用，退出码为 0 即可用
     */
    private static boolean isAvailableByPing() {
        // A single echo request (-c 1) to the same API host.
        String command = String.format("ping -c 1 %s", URI.create(ApiRetrofit.getBaseUrl()).getHost());
        Process process = null;
        DataOutputStream os = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        // Stays -1 when starting the shell or waiting on it throws, so any exception counts as
        // unavailable.
        int result = -1;
        try {
            // The ping command is fed to sh through stdin rather than passed as arguments.
            process = Runtime.getRuntime().exec("sh", null, null);
            os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes(System.getProperty("line.separator"));
            os.flush();
            // With no argument, exit makes sh end with the ping's status, so waitFor returns 0
            // only when the ping got a reply.
            os.writeBytes("exit" + System.getProperty("line.separator"));
            os.flush();
            // Output is read only after waitFor returns, and both streams are drained before the
            // process is destroyed.
            result = process.waitFor();
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            // 读完输出，内容不使用
            while (successReader.readLine() != null) {
            }
            while (errorReader.readLine() != null) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (successReader != null) {
                try {
                    successReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (errorReader != null) {
                try {
                    errorReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // destroy ends the shell even when an exception left it running.
            if (process != null) {
                process.destroy();
            }
        }
        return result == 0;
    }

    /**
     * 向接口申请 deviceId，成功返回接口给出的 id，失败返回 -1
     */
    private long requestDeviceId(Context context) {
        // The default of -1 is returned when the response lacks a device id or any step throws.
        long serverDeviceId = -1;
        try {
            String deviceIdInMediaStore = getIdStore().get();
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String macAddress = DeviceUtils.getMacAddress();
            String deviceBrand = android.os.Build.BRAND;
            String deviceModel = android.os.Build.MODEL;
            // When the store is empty, a fresh UUID is generated; with its four dashes removed it
            // is 32 hex characters.
            if (TextUtils.isEmpty(deviceIdInMediaStore)) {
                // 从未生成过新id，则生成
                deviceIdInMediaStore = UUID.randomUUID().toString().replace("-", "");
            }
            int apiVersion = android.os.Build.VERSION.SDK_INT;
            // Below API 29, when a MAC address is available, the encoded MAC replaces ANDROID_ID
            // in the serial field.
            if (apiVersion < Build.VERSION_CODES.Q && !TextUtils.isEmpty(macAddress)) {
                // 拿到 mac 地址时用它生成的值代替 androidId
                androidId = AuthConfig.encode(macAddress);
            }
            // 构造请求并且获取 DeviceId
            DeviceInfoRequest request = new DeviceInfoRequest();
            // The bluetooth field carries the stored or newly generated id, not a Bluetooth
            // address.
            request.setBluetooth(deviceIdInMediaStore);
            request.setSerial(androidId);
            request.setMac(macAddress);
            request.setType("android");
            request.setModel(deviceBrand);
            request.setName(deviceModel);
            request.setSystemVersion("" + apiVersion);
            request.setAppChannel("tyelibSite");
            DeviceInfoResponse response = ApiRetrofit.getInstance().getTyApiServiceV2()
                    .deviceInfo(request)
                    .toBlocking()
                    .first();
            // Nothing is stored unless the server returns a non-empty device id.
            if (response != null && !TextUtils.isEmpty(response.getDeviceID())) {
                // For id 42 and device id "ab12", the stored value is "42&ab12", which
                // loadCachedDeviceInfo splits back into both fields.
                String deviceIdInfo = response.getId() + "&" + response.getDeviceID();
                // 保存 deviceIdInfo
                SPUtils.getInstance().put("device_id", deviceIdInfo, true);
                // 保存 deviceId
                getIdStore().saveId(response.getDeviceID());
                // 保存完返回最新结果
                serverDeviceId = response.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverDeviceId;
    }

    /**
     * 获取设备信息
     */
    private DeviceIdInfo loadCachedDeviceInfo() {
        SPUtils sp = SPUtils.getInstance();
        String deviceIdInSp = sp.getString("device_id", null);
        DeviceIdInfo info = null;
        if (!TextUtils.isEmpty(deviceIdInSp)) {
            Log.e("DeviceIDManager", "deviceIdInSp:" + deviceIdInSp);
            // Splitting "42&ab12" gives two parts, so both fields are set; a value without "&"
            // gives one part, so only deviceId is set and serverDeviceId stays null. Parts after
            // the second are ignored.
            String[] split = deviceIdInSp.split("&");
            info = new DeviceIdInfo();
            if (split.length >= 2) {
                info.serverDeviceId = Long.parseLong(split[0]);
                info.deviceId = split[1];
            } else {
                info.deviceId = split[0];
            }
        }
        return info;
    }

    /**
     * Created lazily on first use. Below API 29 (Q) it uses LegacyIdStore; from Q on it uses
     * AndroidQIdStore.
     */
    public static IdStore getIdStore() {
        if (idStore == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                idStore = new LegacyIdStore();
            } else {
                idStore = new AndroidQIdStore();
            }
        }
        return idStore;
    }

}
