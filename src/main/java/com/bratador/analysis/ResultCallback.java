package com.bratador.analysis;

/**
 * Answer of MarkInfoPoster and BarChartPoster: the server's msg and data on success, or a message
 * on failure.
 */
interface ResultCallback {
    void onSuccess(String msg, String data);

    void onFailure(String msg);
}
