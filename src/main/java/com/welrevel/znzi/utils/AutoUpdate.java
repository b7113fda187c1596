/*
 * Checks the server for a newer app version and, when one exists, shows an update dialog;
 * confirming downloads the APK into the external cache and opens the system installer. downloadApk
 * reports progress into the same dialog that checkUpdate shows. The up-to-date or dismissed state
 * is stored in ACache under Content.hasUpdate as "0" or "1".
 */
package com.welrevel.znzi.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.widget.UpdateAlertDialog;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class AutoUpdate {
    public static final String TAG = "AutoUpdate";
    /**
     * Static, so each new AutoUpdate replaces the activity used by every instance and by callbacks
     * still pending.
     */
    private static BaseActivity mContext;
    /**
     * Both storage permissions must be granted before the APK download starts.
     */
    String[] needShootPermissionPerms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private ACache aCache;
    private UpdateAlertDialog commonAlertDialog;

    public AutoUpdate(BaseActivity context) {
        mContext = context;
        this.aCache = ACache.get(mContext);
        this.commonAlertDialog = new UpdateAlertDialog(mContext);
    }

    /**
     * isSilence suppresses only the latest-version toast; the update dialog shows either way.
     * Network failures and a code other than "0" end without any message, and missing JSON fields
     * are only logged.
     */
    public void checkUpdate(final boolean isSilence) {
        String currentVerName = Utils.getVersionName(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("appType", "1");
        params.put("appVersion", currentVerName);
        MyOkHttp.get().get(BaseUrl.appVersionInfo, params, new MyJsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onSuccess(int statusCode, JSONObject JsonData) {
                try {
                    if (JsonData.getString("code").equals("0")) {
                        JSONObject data = JsonData.getJSONObject("data");
                        String versionStatus = data.getString("versionStatus");
                        String versionDetail = data.getString("versionDetail");
                        // versionStatus "0" means no update, so "0" is recorded and nothing else
                        // happens. "2" makes the dialog forced, not cancelable and with cancel
                        // hidden; any other value gives a cancelable dialog.
                        if (versionStatus.equals("0")) {
                            if (!isSilence) {
                                ToastUtils.showShort(AutoUpdate.mContext, R.string.currently_the_latest_version_hint);
                            }
                            if (AutoUpdate.this.aCache != null) {
                                AutoUpdate.this.aCache.put(Content.hasUpdate, "0");
                                return;
                            }
                            return;
                        }
                        AutoUpdate.this.commonAlertDialog.setTitle(R.string.update_hint_title);
                        AutoUpdate.this.commonAlertDialog.setContent(versionDetail);
                        if (versionStatus.equals("2")) {
                            AutoUpdate.this.commonAlertDialog.setCancelable(false);
                            AutoUpdate.this.commonAlertDialog.setCancelHide();
                            AutoUpdate.this.commonAlertDialog.setForceUpdate(true);
                        } else {
                            AutoUpdate.this.commonAlertDialog.setCancelable(true);
                        }
                        AutoUpdate.this.commonAlertDialog.setMakeSureClickListener(new UpdateAlertDialog.MakeSureClickListener() {
                            @Override
                            public void SureClick() {
                                // Without permission it requests it with request code 1 and closes
                                // the dialog; the download is not started on that path, so the
                                // user has to confirm again.
                                if (EasyPermissions.hasPermissions(AutoUpdate.mContext, AutoUpdate.this.needShootPermissionPerms)) {
                                    AutoUpdate.this.downloadApk("znZI.apk");
                                } else {
                                    EasyPermissions.requestPermissions(AutoUpdate.mContext, AutoUpdate.mContext.getString(R.string.StorageTip), 1, AutoUpdate.this.needShootPermissionPerms);
                                    AutoUpdate.this.commonAlertDialog.dismiss();
                                }
                            }

                            @Override
                            public void CancelClick() {
                                // Cancel and ignore both store "1" under hasUpdate, the opposite
                                // of the up-to-date case.
                                if (AutoUpdate.this.aCache != null) {
                                    AutoUpdate.this.aCache.put(Content.hasUpdate, "1");
                                }
                            }

                            @Override
                            public void IngnoreVer() {
                                if (AutoUpdate.this.aCache != null) {
                                    AutoUpdate.this.aCache.put(Content.hasUpdate, "1");
                                }
                            }
                        });
                        AutoUpdate.this.commonAlertDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches fileName from the server's updated_apk folder into an AutoUpdate folder in the app's
     * external cache, then launches the installer for it. Returns with a toast if no SD card is
     * present.
     */
    public void downloadApk(String fileName) {
        String url = BaseUrl.BaseURL + "/znZIService/userfiles/updated_apk/user/" + fileName;
        if (!DeviceUtils.existsSdcard()) {
            ToastUtils.showShort(mContext, R.string.not_find_stroge_download_error_hint);
            return;
        }
        final String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + fileName;
        MyOkHttp.get().downloadForApk(url, mContext.getExternalCacheDir() + File.separator + TAG, fileName, new DownloadResponseHandler() {
            @Override
            public void onFinish(File downloadFile) {
                Log.e(AutoUpdate.TAG, "onFinish: " + downloadFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                downloadFile.getAbsolutePath();
                // From API 24 a file URI cannot be handed to another app, so a FileProvider
                // content URI with read permission is used; older versions use the plain file URI.
                // The authority must match the app's declared provider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProvider.getUriForFile(AutoUpdate.mContext.getApplicationContext(), "com.welrevel.znzi.fileprovider", downloadFile), "application/vnd.android.package-archive");
                    AutoUpdate.mContext.getApplicationContext().startActivity(intent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(AutoUpdate.mContext.getApplicationContext(), "com.welrevel.znzi.fileprovider", downloadFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    AutoUpdate.mContext.getApplicationContext().startActivity(intent);
                } else {
                    intent.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
                    AutoUpdate.mContext.getApplicationContext().startActivity(intent);
                }
            }

            @Override
            public void onProgress(final long currentBytes, final long totalBytes) {
                // Progress may arrive off the main thread, so dialog updates are posted to the UI
                // thread; byte counts are cast to int for the progress bar.
                AutoUpdate.mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AutoUpdate.this.commonAlertDialog.setProcessMax((int) totalBytes);
                        AutoUpdate.this.commonAlertDialog.setCurrentProgress((int) currentBytes);
                    }
                });
            }

            @Override
            public void onFailure(String error_msg) {
                Log.e(AutoUpdate.TAG, "onFinish: " + error_msg);
                AutoUpdate.mContext.stopLoading();
                // A 404 gets a localized message about the missing update file; any other error
                // text is shown as-is.
                if ("fail status=404".equals(error_msg)) {
                    ToastUtils.showShort(AutoUpdate.mContext, R.string.not_down_update_file_hint);
                } else {
                    ToastUtils.showShort(AutoUpdate.mContext, error_msg);
                }
            }
        });
    }
}
