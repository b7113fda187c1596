package com.tsy.sdk.myokhttp.response;

import java.io.File;

/**
 * Download callbacks: progress while the body is written, then the finished file. All on the
 * main thread.
 */
public abstract class DownloadResponseHandler {

    public abstract void onFinish(File downloadFile);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);
}
