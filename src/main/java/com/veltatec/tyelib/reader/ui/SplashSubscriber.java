package com.veltatec.tyelib.reader.ui;

import rx.Subscriber;

import app.deviceid.DeviceIDManager;

public final class SplashSubscriber extends Subscriber {

    public SplashSubscriber(long t1) {
    }

    @Override
    public void onNext(Object paramObject) {
        DeviceIDManager.DeviceIdInfo localDeviceIdInfo = (DeviceIDManager.DeviceIdInfo) paramObject;
        System.currentTimeMillis();
        Long serverDeviceId = localDeviceIdInfo.serverDeviceId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable paramThrowable) {
        paramThrowable.printStackTrace();
    }
}
