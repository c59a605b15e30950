package com.bratador.analysis;

/**
 * The analytics device id (AnalysisHelper.getDeviceId), read once after SjkAgent got its context.
 * Before that it is "".
 */
class DeviceIdProvider {
    private static String deviceId;

    static synchronized String get() {
        if (deviceId == null && SjkAgent.sContext != null) {
            deviceId = AnalysisHelper.getDeviceId(SjkAgent.sContext);
        }
        return deviceId == null ? "" : deviceId;
    }
}
