package app.deviceid;

/**
 * get may return empty; requestDeviceId then generates a fresh id.
 */
public interface IdStore {

    /**
     * 获取已保存的 deviceId
     */
    String get();

    /**
     * 保存 deviceId
     */
    boolean saveId(String deviceId);

}
