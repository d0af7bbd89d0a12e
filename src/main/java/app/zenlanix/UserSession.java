/*
 * Keeps the signed-in user's id, names, score and referral data in memory and mirrors them in
 * SharedPreferences through SPUtils. It also tells registered listeners about login and logout. A
 * single static instance loads the saved values when constructed. It registers a download listener
 * that refreshes user details on a new thread after each completed download. login saves the user
 * and, when downloads are allowed, pushes then pulls reading data before fetching details. logout
 * clears the saved identity, user database data, downloaded files and sync timestamps. Both login
 * and fetchUserDetail make blocking network calls.
 */
package app.zenlanix;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDetailReq;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDetailResponse;

import app.cache.AppStorage;
import app.deviceid.DeviceIDManager;
import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;
import app.util2.FileSizeFormatter;
import download2.DownloadProgress;
import app.readrecord.ReadRecordSync;
import app.readrecord.RecentReadSync;
import rx.Observable;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserSession {
    public interface LoginListener {
        void onLogin(long userId, String username, String nickname, String referralCode);
        void onLogout();
    }

    public static UserSession instance = new UserSession();

    /**
     * Zero means logged out. isLoggedIn tests for a value above zero, and logout stores 0.
     */
    public long userId = 0;
    public String username = "";
    public String nickname = "";
    public int score = 0;
    public String referralCode = "";
    /**
     * Stays at 100 until a saved value or a user-detail response replaces it.
     */
    public int referralAwardPoint = 100;

    public UserDetailResponse userDetail = null;

    /**
     * Copy-on-write, so a listener can add or remove itself during notification; each loop walks a
     * snapshot.
     */
    public CopyOnWriteArrayList<LoginListener> listeners = new CopyOnWriteArrayList<>();

    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDocDownloadCompleted(String key, DownloadItem item) {
            // Uses its own thread because fetchUserDetail waits on a network response. Anything
            // thrown is printed and dropped.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetchUserDetail();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void onDocDownloadError(String key, DownloadItem item, Throwable error) {

        }

        @Override
        public void onDocDownloadProgress(String key, DownloadItem item, DownloadProgress progress) {

        }

        @Override
        public void onDocDownloadStart(String key, DownloadItem item) {

        }
    };

    /**
     * Reads every field with the same keys that saveUser and fetchUserDetail write, so a restart
     * restores the last session. Each construction registers one more download listener.
     */
    public UserSession(){
        userId = SPUtils.getInstance().getLong("key_user_id", 0L);
        score = SPUtils.getInstance().getInt("key_user_score", 0);
        username = SPUtils.getInstance().getString("key_username", "");
        nickname = SPUtils.getInstance().getString("key_nickname", "");

        referralCode = SPUtils.getInstance().getString("key_referral_code", "");

        referralAwardPoint = SPUtils.getInstance().getInt("key_referral_award_point", 100);

        DownloadManager.getInstance().addListener(downloadListener);
    }

    public void logout(){
        // Identity is cleared first, so isLoggedIn already returns false when listeners receive
        // onLogout.
        saveUser(0, "", "", "");
        TyDbManager.getInstance().clearUserData();

        //delete all the docs
        File dir = new File(AppStorage.getDocDir(BaseApp.context));
        File [] files = dir.listFiles();
        // Removes files at the top of the doc directory and entries one level inside
        // subdirectories. A directory two levels down is removed only if it is empty, and the
        // top-level subdirectories stay.
        for (File file : files) {
            if(file.isFile()){
                file.delete();
            }
            if(file.isDirectory()){
                File dirfiles [] = file.listFiles();
                for (File dirfile : dirfiles) {
                    dirfile.delete();
                }
            }
        }

        //reset the last sync times
        SPUtils.getInstance().put("recent_doc_last_update_time", 0L, true);
        // Both sync timestamps are reset to 0 with commit set to true, which writes them
        // synchronously.
        SPUtils.getInstance().put("read_record_last_update_time", 0L, true);

        for (LoginListener listener : listeners) {
            listener.onLogout();
        }
    }

    public void login(long uid, String username, String nickname, String referralCode){
        saveUser(uid, username, nickname, referralCode);

        if(TyConfigManager.getInstance().isAllowDownload()){
            try {
                // Each sync slot holds an object only while its push runs and goes back to null
                // afterwards. A non-null slot therefore skips that push. Without a network the
                // push is skipped and the slot stays null.
                ApiServiceHolder syncManager = ApiServiceHolder.instance;
                if (syncManager.recentReadSync == null) {
                    if (!FileSizeFormatter.isNetworkAvailable(BaseApp.context)) {
                        syncManager.recentReadSync = null;
                    } else {
                        try {
                            (syncManager.recentReadSync = new RecentReadSync()).pushToServer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        syncManager.recentReadSync = null;
                    }
                }
                if (syncManager.readRecordSync == null) {
                    if (!FileSizeFormatter.isNetworkAvailable(BaseApp.context)) {
                        syncManager.readRecordSync = null;
                    } else {
                        try {
                            (syncManager.readRecordSync = new ReadRecordSync()).pushReadRecords();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        syncManager.readRecordSync = null;
                    }
                }

                // The pull runs whether or not the pushes ran. An exception anywhere in this block
                // is printed, so fetchUserDetail and the listeners still run.
                RecentReadSync recentReadSync = new RecentReadSync();
                recentReadSync.pullFromServer();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        fetchUserDetail();

        for (LoginListener listener : listeners) {
            listener.onLogin(uid, username, nickname, referralCode);
        }
    }

    public UserDetailResponse fetchUserDetail(){
        // Returns null when logged out or when the request throws. On success it replaces
        // userDetail, the award point and the score, and saves the last two.
        if(!isLoggedIn()) return null;

        try {
            UserDetailReq userDetailReq = new UserDetailReq();
            userDetailReq.setUserID(userId);
            userDetailReq.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());

            Observable<UserDetailResponse> userDetailObservable = ApiRetrofit.getInstance().getTyApiServiceV2().getUserDetail(userDetailReq);
            // toBlocking().first() makes the calling thread wait for the first response the
            // request emits.
            userDetail = userDetailObservable.toBlocking().first();

            referralAwardPoint = userDetail.getReferralAwardPoint();
            SPUtils.getInstance().put("key_referral_award_point", referralAwardPoint);

            score = userDetail.getPoint();
            SPUtils.getInstance().put("key_user_score", score);
            return userDetail;
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Each field is set in memory and then saved with commit set to true, one key at a time, in
     * the order id, username, nickname, referral code.
     */
    public void saveUser(long userId, String username, String nickname, String referralCode) {
        this.userId = userId;
        SPUtils.getInstance().put("key_user_id", this.userId, true);

        this.username = username;
        SPUtils.getInstance().put("key_username", this.username, true);

        this.nickname = nickname;
        SPUtils.getInstance().put("key_nickname", this.nickname, true);

        this.referralCode = referralCode;
        SPUtils.getInstance().put("key_referral_code", this.referralCode, true);
    }

    public boolean isLoggedIn() {
        return this.userId > 0;
    }

    public void addListener(LoginListener listener){
        this.listeners.add(listener);
    }

    public void removeListener(LoginListener listener){
        this.listeners.remove(listener);
    }

    public synchronized UserDetailResponse getUserDetail() {
        return userDetail;
    }
}
