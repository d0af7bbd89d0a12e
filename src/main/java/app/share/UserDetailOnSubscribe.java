/*
 * RxJava 1 source that emits one user detail and then completes. It uses the session's stored
 * detail unless that is null or has an empty referral code, in which case it calls
 * fetchUserDetail. Any exception from either call goes to onError.
 */
package app.share;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDetailResponse;

import app.zenlanix.UserSession;

import rx.Observable;
import rx.Subscriber;

/**
 * 用户详情获取实现类
 * 说明:被观察者实现类
 * 内容:优先使用已有的用户详情,推荐码为空时重新获取
 */
public final class UserDetailOnSubscribe implements Observable.OnSubscribe<UserDetailResponse> {
    @Override
    public final void call(Subscriber<? super UserDetailResponse> subscriber) {
        try {
            UserDetailResponse userDetail = UserSession.instance.getUserDetail();
            if (userDetail == null || TextUtils.isEmpty(userDetail.getReferralCode())) {
                // 已有数据无效时重新获取用户详情
                userDetail = UserSession.instance.fetchUserDetail();
            }
            subscriber.onNext(userDetail);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
