/*
 * Loads the remote app configuration once per instance and picks a working entry URL from it.
 * retrieveConfig runs a single guarded fetch. Its callback stores the result and persists it
 * through TyConfigSpUtil when it differs from the saved copy, or falls back to the saved copy on
 * error. It then builds the ordered entry list and blocks until getAvailableEntry has probed it.
 * getAvailableEntry caches the first reachable entry in mCurrentAvailableEntry, which later calls
 * return directly. The download checks read only the config received from the server, never the
 * saved one.
 */
package com.veltatec.tyelib.reader.sdk.config;

import android.text.TextUtils;
import android.util.Log;

import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import app.util.AppUtils;

import zlib.api.LinkStatus;
import zlib.api.ZlibLink;
import zlib.api.ZlibLinkUtils;

public class TyConfigManager {
    private static final String TAG = TyConfigManager.class.getSimpleName();
    /**
     * Eagerly created at class initialization, so the saved config is read and the API service
     * obtained before any caller asks.
     */
    private static TyConfigManager instance = new TyConfigManager();
    private TyApiServiceV2 mTyApiServiceV2;
    /**
     * Starts as the saved config and is replaced by a server response, so getConfig may return the
     * saved copy, or null, before sync finishes.
     */
    private TyConfigResponse mConfig = null;
    /**
     * Set only from a live server response, here or in isAllowDownload; both download checks
     * depend on it.
     */
    private TyConfigResponse mConfigRespFromServer = null;
    private Boolean mInChina = null;

    public TyConfigResponse getConfigRespFromServer() {
        return mConfigRespFromServer;
    }

    /**
     * Shared by the config fetch and the entry probe; each value carries the numeric code that
     * fromValue matches.
     */
    public enum SyncState {
        Init(-1), Syncing(0), Completed(1);
        public int mValue;

        SyncState(int value) {
            mValue = value;
        }

        /**
         * Linear scan over the values; returns null for any code other than -1, 0 or 1.
         */
        public static SyncState fromValue(int value) {
            for (SyncState syncState : values()) {
                if (syncState.getValue() == value) {
                    return syncState;
                }
            }
            return null;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Tracks the config fetch and never goes back to Init, so once the first fetch ends, whether
     * it succeeds or fails, sync does nothing again.
     */
    private SyncState mState = SyncState.Init;
    /**
     * Separate state for entry probing, starting at Init; a probe over a non-empty list runs at
     * most once per instance.
     */
    private SyncState mZlibEntryState = mState;

    public static TyConfigManager getInstance() {
        return instance;
    }

    private ZlibLink mCurrentAvailableEntry = null;
    private List<ZlibLink> mEntryLists = new ArrayList<>();

    public TyConfigManager() {
        mTyApiServiceV2 = ApiRetrofit.getInstance().getTyApiServiceV2();
        mConfig = TyConfigSpUtil.getFromSp();
    }

    public ZlibLink getCurrentAvailableEntry() {
        return mCurrentAvailableEntry;
    }

    /**
     * Updates both in-memory fields first, then writes to storage only when nothing is saved yet
     * or isSame reports a difference; a null response changes nothing.
     */
    private void saveConfigToSpIfNotSame(TyConfigResponse response) {
        if (response == null) {
            return;
        }

        TyConfigResponse fromSp = TyConfigSpUtil.getFromSp();
        this.mConfig = response;
        this.mConfigRespFromServer = response;

        if (fromSp == null) {
            TyConfigSpUtil.saveToSp(response);
            return;
        }

        if (response.isSame(fromSp)) {
            return;
        }

        TyConfigSpUtil.saveToSp(response);
    }

    /**
     * Appends rather than replaces, in the fixed order China, other, default, which is the order
     * getAvailableEntry probes; empty URLs are skipped and duplicates are kept.
     */
    private void setupEntryList(TyConfigResponse response) {
        if (null == response) {
            return;
        }
        if (!TextUtils.isEmpty(response.getChinaBaseUrl())) {
            mEntryLists.add(new ZlibLink(response.getChinaBaseUrl()));
        }
        if (!TextUtils.isEmpty(response.getOtherBaseUrl())) {
            mEntryLists.add(new ZlibLink(response.getOtherBaseUrl()));
        }
        if (!TextUtils.isEmpty(response.getDefaultBaseUrl())) {
            mEntryLists.add(new ZlibLink(response.getDefaultBaseUrl()));
        }
    }

    public void retrieveConfig() {
        sync();
    }

    public TyConfigResponse getConfig() {
        return mConfig;
    }

    /**
     * The lock covers only the state check and the subscribe; the callbacks run on an io thread
     * and may set Completed outside it.
     */
    private synchronized void sync() {
        if (mState == SyncState.Syncing) {
            return;
        }
        if (mState == SyncState.Completed) {
            return;
        }
        // Set before subscribing so that a second caller arriving during the request returns early
        // instead of starting another fetch.
        mState = SyncState.Syncing;

        mTyApiServiceV2.getConfig()
                .observeOn(Schedulers.io())
                .subscribe(new Observer<TyConfigResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Completed is set on failure too, so the fetch is never retried; a null
                        // saved config leaves the entry list empty.
                        mState = SyncState.Completed;
                        // 请求失败时使用本地保存的配置
                        setupEntryList(mConfig);
                        retrieveAvailableEntry();
                    }

                    @Override
                    public void onNext(TyConfigResponse response) {
                        mState = SyncState.Completed;
                        // A null response ends the sync with no entry list and no probing, and the
                        // saved config is not used as a fallback here.
                        if (null == response) {
                            return;
                        }
                        saveConfigToSpIfNotSame(response);

                        setupEntryList(response);

                        retrieveAvailableEntry();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Blocks the io callback thread until probing ends and discards both the result and any
     * exception; it runs only to fill mCurrentAvailableEntry.
     */
    private void retrieveAvailableEntry() {
        try{
            getAvailableEntry().toBlocking().first();
        }catch (Exception e){

        }
    }

    public Observable<ZlibLink> getAvailableEntry() {
        // Prints the caller's stack trace to standard output on every call, at creation time
        // rather than at subscription.
        StackTraceElement[] array = new Throwable().getStackTrace();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                System.out.print(array[i].getClassName() + " ");
                System.out.print(array[i].getFileName() + " ");
                System.out.print(array[i].getLineNumber() + " ");
                System.out.println(array[i].getMethodName());
            }
        }

        // Work runs on the subscribing thread; every path emits exactly one value, possibly null,
        // and then completes.
        return Observable.create(new Observable.OnSubscribe<ZlibLink>() {
            @Override
            public void call(Subscriber<? super ZlibLink> subscriber) {
                if (mCurrentAvailableEntry != null) {
                    subscriber.onNext(mCurrentAvailableEntry);
                    subscriber.onCompleted();
                    return;
                    //消息分发完毕并结束订阅
                }
                // While another subscriber is probing, or after probing found nothing, null is
                // emitted at once instead of waiting or probing again.
                if (mZlibEntryState == SyncState.Completed ||
                        mZlibEntryState == SyncState.Syncing) {
                    subscriber.onNext(mCurrentAvailableEntry);
                    subscriber.onCompleted();
                    return;
                }
                // An empty list leaves the state at Init, so a call made before the config arrives
                // can still probe once the list is filled.
                if (mEntryLists.isEmpty()) {
                    subscriber.onNext(mCurrentAvailableEntry);
                    subscriber.onCompleted();
                    return;
                }
                int size = mEntryLists.size();
                mZlibEntryState = SyncState.Syncing;
                // Example: with the list [china, default], where china fails and default answers,
                // china becomes NotAvailable and default becomes Available, then default is cached
                // and emitted.
                for (int i = 0; i < size; i++) {
                    ZlibLink entry = mEntryLists.get(i);
                    // Entries already marked Available or NotAvailable, or still Validating, are
                    // not probed again; a probe that throws counts as NotAvailable.
                    boolean alreadyProbed = entry.status == LinkStatus.NotAvailable ||
                            entry.status == LinkStatus.Available;
                    if (!alreadyProbed && entry.status != LinkStatus.Validating) {
                        entry.status = LinkStatus.Validating;
                        try {
                            Log.e("ZlibEntryUrl", "validating:" + entry.url);
                            boolean isOk = ZlibLinkUtils.isServiceOk(entry.url);
                            if (isOk) {
                                entry.status = LinkStatus.Available;
                            } else {
                                entry.status = LinkStatus.NotAvailable;
                            }
                        } catch (Throwable err) {
                            err.printStackTrace();
                            entry.status = LinkStatus.NotAvailable;
                        }
                        Log.e("ZlibEntryUrl", "validating:" + entry.url + " result:" + entry.status);
                    }
                    if (entry.status == LinkStatus.Available) {
                        mCurrentAvailableEntry = entry;
                        mZlibEntryState = SyncState.Completed;
                        subscriber.onNext(mCurrentAvailableEntry);
                        subscriber.onCompleted();
                        return;
                        //消息分发完毕并结束订阅
                    }
                }
                // No entry answered: null is emitted and Completed stops later probes, so this
                // result holds for the life of the instance.
                mCurrentAvailableEntry = null;
                mZlibEntryState = SyncState.Completed;
                subscriber.onNext(mCurrentAvailableEntry);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Blocking call that fetches the config on the calling thread when none has arrived yet. It
     * returns false if the config is still null and true if any step throws, so a failed fetch
     * allows download.
     */
    public  boolean isAllowDownload() {
        try {
            if (mConfigRespFromServer == null) {
                mConfigRespFromServer = ApiRetrofit.getInstance().getTyApiServiceV2().getConfig().toBlocking().first();
            }
            if (mConfigRespFromServer == null) {
                return false;
            }
            String version = AppUtils.getAppVersionName(BaseApp.context);
            return mConfigRespFromServer.isAllowDownload(version);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Makes no network call: returns false until a server config has been received, and otherwise
     * applies the same version check.
     */
    public boolean isAllowDownloadInUIThread(){
        if (mConfigRespFromServer == null) {
            return false;
        }
        String version = AppUtils.getAppVersionName(BaseApp.context);
        return mConfigRespFromServer.isAllowDownload(version);
    }
}
