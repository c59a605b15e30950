package com.bratador.analysis;

/**
 * Outcome of one request to the analytics server, as logged by AnalysisHelper.logPostResult and
 * logGetResult.
 */
interface ReportCallback {
    boolean isSuccess();

    /** The HTTP status code. */
    int getStatus();
}
