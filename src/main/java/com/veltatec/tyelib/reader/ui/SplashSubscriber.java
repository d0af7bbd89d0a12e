/*
 * End point of the splash start-up chain. onNext takes the emitted device-id info and reads its
 * server id, completion does nothing, and errors are only printed.
 */
package com.veltatec.tyelib.reader.ui;

import rx.Subscriber;

import app.deviceid.DeviceIDManager;

public final class SplashSubscriber extends Subscriber {

    public SplashSubscriber(long startTime) {
    }

    @Override
    public void onNext(Object result) {
        DeviceIDManager.DeviceIdInfo info = (DeviceIDManager.DeviceIdInfo) result;
        Long serverDeviceId = info.serverDeviceId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
