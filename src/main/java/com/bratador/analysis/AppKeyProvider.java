package com.bratador.analysis;

/**
 * The key the analytics server files this app's data under: the app's package name, which
 * AnalysisHelper.initAppState stores at every start.
 */
class AppKeyProvider {
    static String getAppKey() {
        return AnalysisHelper.getAppPackageName();
    }
}
