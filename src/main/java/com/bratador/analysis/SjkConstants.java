package com.bratador.analysis;

import com.bratador.analysis.SjkAgent.PostMode;

/**
 * Run-time settings of the analytics library.
 */
public class SjkConstants {
    /** How recorded events are sent; changed through SjkAgent.setPostMode. */
    public static PostMode postMode = PostMode.POST_ONSTART;

    /** While false, HttpClient2 sends nothing and the callers see a failed request. */
    public static boolean isNetworkAllowed = true;

    /** Account for the log upload in FtpUploader; the upload is skipped while either is empty. */
    public static String ftpUser = "";
    public static String ftpPasswd = "";

    /** True while an FtpUploader.uploadFiles run is going; it resets this when done. */
    public static boolean isStartFtpThread = false;
}
