/*
 * RxJava 1 subscriber that takes a user detail response and passes its referral code and referral
 * award points to the share activity's updateShareText. Errors and completion are ignored, so a
 * failed lookup never changes the share text.
 */
package app.share;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDetailResponse;
import com.veltatec.tyelib.reader.ui.mine.shareApp.TyShareAppActivity;

import rx.Subscriber;

/**
 * 分享应用用户数据订阅者
 * 说明:处理异步返回的用户信息
 * 内容:更新 UI 上的分享文案
 */
public final class ShareAppUserSubscriber extends Subscriber {
    public final TyShareAppActivity activity;

    /**
     * 构造函数
     * @param activity 持有的 Activity 引用
     */
    public ShareAppUserSubscriber(TyShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object obj) {
        UserDetailResponse userDetailResponse = (UserDetailResponse) obj;
        // A null emission is skipped, leaving the text unchanged.
        if (userDetailResponse != null) {
            activity.updateShareText(userDetailResponse.getReferralCode(), userDetailResponse.getReferralAwardPoint());
        }
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onCompleted() {
    }
}
