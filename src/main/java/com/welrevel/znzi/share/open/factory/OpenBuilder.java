/*
 * Wraps the WeChat and QQ SDKs so an activity can log in or share through either. with(activity)
 * makes a builder, and useWechat or useTencent returns an operator bound to that activity and an
 * app id. Results come back through Callback, and QQ results also go to the SDK's IUiListener.
 * WeChat web-page shares fetch a cover image on the builder's background thread, then build and
 * send the request on the UI thread. Static helpers save a bitmap as a JPEG under Pictures and
 * shrink a bitmap into a byte array under a size limit.
 */
package com.welrevel.znzi.share.open.factory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tsy.sdk.myutil.LogUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.share.open.bean.Share;
import com.welrevel.znzi.share.open.utils.OpenUtils;
import com.welrevel.znzi.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OpenBuilder {
    private Activity activity;
    /**
     * One worker thread per builder, so cover loads for several shares from the same builder run
     * one after another.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * onSuccess and onShareSuss only mean the request was handed to the SDK without error, not
     * that the user finished; onShareSuss carries the WeChat scene passed by the share methods.
     */
    public interface Callback {
        void onFailed();

        void onShareSuss(int scene);

        void onSuccess();
    }

    public static OpenBuilder with(Activity activity) {
        OpenBuilder builder = new OpenBuilder();
        builder.activity = activity;
        return builder;
    }

    public TencentOperator useTencent(String appId) {
        Tencent tencent = Tencent.createInstance(appId, this.activity);
        return new TencentOperator(tencent);
    }

    public WechatOperator useWechat(String appId) {
        return new WechatOperator(appId);
    }

    public class WechatOperator {
        String appId;

        WechatOperator(String appId) {
            this.appId = appId;
        }

        /**
         * Asks WeChat for an auth code with the user-info scope. The reply arrives outside this
         * class, so onSuccess here only means sendReq returned true. With a null callback every
         * outcome returns quietly.
         */
        public void login(Callback callback) {
            IWXAPI iwxapi = init();
            if (iwxapi == null) {
                if (callback != null) {
                    callback.onFailed();
                    return;
                }
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login";
            // Reached when the request was accepted or there is no callback; only a rejected
            // request with a callback falls through to onFailed.
            if (iwxapi.sendReq(req) || callback == null) {
                if (callback != null) {
                    callback.onSuccess();
                    return;
                }
                return;
            }
            callback.onFailed();
        }

        public void shareSession(Share share, Callback loadPicCallback) {
            share(share, 0, loadPicCallback);
        }

        public void shareTimeLine(Share share, Callback loadPicCallback) {
            // Sets the app-wide share-to-moment flag to "1" before sharing; shareTimeLineNoVip
            // shares to the same scene without setting it.
            GlobalApp.getInstance().setShareToMoment("1");
            share(share, 1, loadPicCallback);
        }

        public void shareTimeLineNoVip(Share share, Callback callback) {
            share(share, 1, callback);
        }

        /**
         * Builds and registers a fresh API handle on every call. Returns null, which each caller
         * turns into onFailed, when WeChat is not installed, its supported API is below
         * MIN_SDK_INT, or registration fails.
         */
        private IWXAPI init() {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(OpenBuilder.this.activity, this.appId);
            if (iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT && iwxapi.registerApp(this.appId)) {
                return iwxapi;
            }
            return null;
        }

        /**
         * Scene 0 sends to a chat and 1 to the timeline. The message is built on the calling
         * thread; the cover load blocks, so it runs on the executor and the send is posted back to
         * the UI thread.
         */
        private void share(final Share share, final int scene, final Callback callback) {
            final IWXAPI iwxapi = init();
            if (iwxapi == null) {
                if (callback != null) {
                    callback.onFailed();
                    return;
                }
                return;
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = share.getUrl();
            webpage.extInfo = share.getDescription();
            final WXMediaMessage msg = new WXMediaMessage();
            msg.title = share.getTitle();
            msg.mediaObject = webpage;
            msg.description = share.getDescription();
            // Load the cover off the UI thread, then send on the UI thread
            OpenBuilder.this.executorService.execute(() -> {
                // May be the share's own thumb, a bitmap decoded from its resource id, a
                // downloaded image, or null; a null cover sends the message without a thumbnail.
                final Bitmap bitmapCover = OpenBuilder.this.getCoverBitmap(share);
                OpenBuilder.this.activity.runOnUiThread(() -> {
                    if (bitmapCover != null) {
                        msg.setThumbImage(bitmapCover);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = OpenUtils.buildTransaction("webPage");
                    req.message = msg;
                    req.scene = scene;
                    // A rejected send with no callback falls to the success path below, which
                    // skips the callback but still frees the cover.
                    if (!iwxapi.sendReq(req) && callback != null) {
                        callback.onFailed();
                        // Only bitmaps this method produced are recycled; the share's own thumb is
                        // left usable for the caller.
                        if (bitmapCover != share.getThumbBitmap()) {
                            ViewUtils.recycledBitmap(bitmapCover);
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onShareSuss(req.scene);
                    }
                    if (bitmapCover != share.getThumbBitmap()) {
                        ViewUtils.recycledBitmap(bitmapCover);
                    }
                });
            });
        }

        /**
         * Sends a file on disk as an image message. An empty path returns without calling the
         * callback. The share must carry a thumb bitmap, since it is scaled to 60 by 80 for the
         * preview.
         */
        public void shareLocalImage(Share share, int scene, Callback callback) {
            IWXAPI iwxapi = init();
            if (iwxapi == null) {
                if (callback != null) {
                    callback.onFailed();
                    return;
                }
                return;
            }
            String imagePath = share.getImagePath();
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            LogUtils.e("shareLocalImage", imagePath);
            WXImageObject wxImageObject = new WXImageObject();
            wxImageObject.setImagePath(imagePath);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = wxImageObject;
            OpenBuilder.this.executorService.execute(() -> OpenBuilder.this.activity.runOnUiThread(() -> {
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(share.getThumbBitmap(), 60, 80, true);
                // Compresses the scaled copy toward a 30-byte limit and recycles it; see
                // bmpToByteArray for how quality steps down.
                msg.thumbData = OpenBuilder.bmpToByteArray(thumbBitmap, true, 30);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = OpenUtils.buildTransaction("img");
                req.message = msg;
                req.scene = scene;
                if (!iwxapi.sendReq(req) && callback != null) {
                    callback.onFailed();
                } else if (callback != null) {
                    callback.onShareSuss(req.scene);
                }
            }));
        }
    }

    public class TencentOperator {
        Tencent tencent;

        TencentOperator(Tencent tencent) {
            this.tencent = tencent;
        }

        /**
         * Starts QQ login with the "all" scope; the outcome goes to uiListener, and the same
         * Tencent instance is returned.
         */
        public Tencent login(IUiListener uiListener) {
            this.tencent.login(OpenBuilder.this.activity, "all", uiListener);
            return this.tencent;
        }

        /**
         * Shares a link card with title, summary, target URL and image URL. onSuccess fires as
         * soon as shareToQQ returns without throwing; the user's actual result arrives through
         * uiListener, and a thrown exception becomes onFailed.
         */
        public void share(Share share, IUiListener uiListener, Callback callback) {
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", share.getTitle());
            bundle.putString("summary", share.getContent());
            bundle.putString("targetUrl", share.getUrl());
            bundle.putString("imageUrl", share.getImageUrl());
            Tencent tencent = this.tencent;
            if (tencent == null) {
                if (callback != null) {
                    callback.onFailed();
                }
                return;
            }
            try {
                tencent.shareToQQ(OpenBuilder.this.activity, bundle, uiListener);
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }

        /**
         * Shares a local image file. The callback is never used: an empty path, a null Tencent
         * instance or a thrown exception all end silently, and results come only through
         * uiListener.
         */
        public void shareLocalImage(Share share, IUiListener uiListener, Callback callback) {
            String imagePath = share.getImagePath();
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("imageLocalUrl", imagePath);
            bundle.putString("appName", share.getAppName());
            bundle.putInt("req_type", 5);
            Tencent tencent = this.tencent;
            if (tencent != null) {
                try {
                    tencent.shareToQQ(OpenBuilder.this.activity, bundle, uiListener);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG named by the current millisecond time inside
     * Pictures/znzi/share/ and returns its absolute path, or null if any step throws. The bitmap
     * is recycled in every case, so callers must not use it afterwards.
     */
    public static String saveShare(Bitmap image) {
        FileOutputStream outputStream = null;
        String path = null;
        try {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "znzi/share/";
            File rootPath = new File(path);
            if (!rootPath.exists()) {
                // If the folder still cannot be created, opening the stream below throws and the
                // method returns null.
                rootPath.mkdirs();
            }
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "znzi/share/" + System.currentTimeMillis() + ".jpg";
            outputStream = new FileOutputStream(path);
            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        } finally {
            if (image != null && !image.isRecycled()) {
                image.recycle();
            }
            // Covers the path where an exception skipped the close above.
            close(outputStream);
        }
        return path;
    }

    /**
     * Closes each non-null argument, logging an IOException and moving on so one failure does not
     * stop the rest; null or empty input does nothing.
     */
    static void close(Closeable... closeables) {
        if (closeables == null || closeables.length == 0) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tries lossless PNG first; if that is over limitLength bytes it switches to JPEG and halves
     * quality each round, so quality runs 100, 50, 25, 12, 6, 3, 1, 0 and stops after 0, even if
     * still over the limit. Returns null for a null bitmap or on any exception; needRecycle
     * recycles the bitmap only on success.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, int limitLength) {
        if (bmp == null) {
            return null;
        }
        try {
            int quality = 100;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            bmp.compress(format, 100, output);
            while (output.toByteArray().length > limitLength) {
                output.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
                if (quality == 0) {
                    break;
                }
                quality /= 2;
            }
            byte[] result = output.toByteArray();
            if (needRecycle) {
                bmp.recycle();
            }
            output.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads imageUrl through Glide as a 200 by 200 center-cropped bitmap, skipping disk and
     * memory caches, and blocks on get(), so it must run off the main thread. An empty URL or any
     * load failure falls back to the default cover.
     */
    private Bitmap getCoverBitmap(Share share) {
        if (share == null) {
            return null;
        }
        String imageUrl = share.getImageUrl();
        if (StringUtils.isEmpty(imageUrl)) {
            return getDefaultCoverBitmap(share);
        }
        try {
            Bitmap coverBitmap = Glide.with(this.activity).asBitmap().apply(((RequestOptions) RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).load(imageUrl).submit(200, 200).get();
            return coverBitmap;
        } catch (Exception e) {
            return getDefaultCoverBitmap(share);
        }
    }

    /**
     * Prefers the share's thumb bitmap, else decodes the share's drawable resource id.
     */
    private Bitmap getDefaultCoverBitmap(Share share) {
        Bitmap thumbBitmap = share.getThumbBitmap();
        if (thumbBitmap == null) {
            thumbBitmap = OpenUtils.getShareBitmap(this.activity, share.getBitmapResID());
        }
        return thumbBitmap;
    }
}
