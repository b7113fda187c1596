/*
 * Renders a chat list of assistant and user messages; each row is bound by its view type as a left
 * or right text row or a left or right audio row. Text rows share coverCommon, which shows one of
 * three things: a report label, a remote picture, or text with tappable links found by
 * judgeString. Avatars come from setImgBitMap. It loads the user's bitmap first, then the
 * assistant's, each from an ACache disk cache or over the network. It then refreshes the whole
 * list so rows bound earlier get the headers.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.phy.bean.ChatMessage.DataBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessageAdapter extends BaseMultiItemQuickAdapter<DataBean, BaseViewHolder> {
    /**
     * String codes matched against item fields, such as the content type in coverCommon; they are
     * a separate scheme from the int view types.
     */
    public static final String MSG_TYPE_LEFT = "1";
    public static final String MSG_TYPE_RIGHT = "2";
    public static final String MSG_CONTENT_TYPE_TXT = "1";
    public static final String MSG_CONTENT_TYPE_PIC = "2";
    public static final String MSG_CONTENT_TYPE_URL = "3";
    public static final String MSG_CONTENT_TYPE_AUDIO = "4";
    public static final String MSG_CONTENT_TYPE_LOAD_MORE = "5";
    public static final String MSG_CONTENT_TYPE_QUESTION = "6";
    public static final String MSG_CONTENT_TYPE_BUBBLE ="7";
    public static final String MSG_CONTENT_TYPE_WATER = "8";
    /**
     * Int view types registered in the constructor; convert switches on the same numbers, so a new
     * layout needs both an addItemType call and a case.
     */
    public static final int TYPE_SEND_AUDIO = 2;
    public static final int TYPE_RECEIVE_AUDIO = 3;

    public static final int TYPE_LOAD_MORE = 5;

    private final RequestOptions options;
    /**
     * Disk cache for avatar bitmaps, keyed by the relative image path.
     */
    ACache bitmapCache;
    public static final int SEND_LEFT = 0;
    public static final int SEND_RIGHT = 1;
    public static final int AI_QUESTION = 6;
    public static final int AI_BUBBLE = 7;
    public static final int AI_WATER_INTAKE= 8;

    /**
     * Relative avatar paths set by setImgBitMap; each is appended to BaseUrl.imgBaseUrl for
     * download and also used as its cache key.
     */
    private String mineImg;
    private String assistantImg;
    private String assistantName;
    /**
     * Loaded avatars, null until a cache hit or download; once set, a bitmap is reused without
     * checking the key again.
     */
    private Bitmap assistantBitmap;
    private Bitmap mineBitmap;
    private SimpleDateFormat format;


    /**
     * Registers one layout per view type; the ACache instance is opened on the application context
     * rather than a screen's context.
     */
    public ChatMessageAdapter(List<DataBean> data) {
        super(data);
        addItemType(SEND_LEFT, R.layout.item_chat_left);//左
        addItemType(SEND_RIGHT, R.layout.item_chat_right);//右
        addItemType(TYPE_SEND_AUDIO, R.layout.item_chat_audio_right);//右音频
        addItemType(TYPE_RECEIVE_AUDIO, R.layout.item_chat_audio_left);//左音频
        addItemType(TYPE_LOAD_MORE, R.layout.item_chat_loadmore);
        options = new RequestOptions()
                .placeholder( R.drawable.load_placeholder)
                .error(R.drawable.load_error);
        bitmapCache = ACache.get(GlobalApp.getContext());
    }

    @Override
    protected void convert(BaseViewHolder holder, DataBean item) {
        // Load-more rows have no case here, so their layout is shown as inflated.
        int  msgType = holder.getItemViewType();
        switch(msgType){
            case SEND_LEFT:
                covertLeft(holder, item);
                break;
            case SEND_RIGHT:
                covertRight(holder, item);
                break;
            case TYPE_SEND_AUDIO:
                coverAudioRight(holder,item);
                break;
            case TYPE_RECEIVE_AUDIO:
                coverAudioLeft(holder,item);
                break;
        }
    }

    /**
     * Binds a received audio row: assistant header if loaded, name, send time and duration.
     * Long.parseLong needs the create time as a millisecond count in a string and throws
     * NumberFormatException otherwise.
     */
    private void  coverAudioLeft(BaseViewHolder holder, DataBean item) {
        Runnable task = () -> {
            if (assistantBitmap != null) {
                holder.setImageBitmap(R.id.assistantHeader, assistantBitmap);
            }

        };
        task.run();
        holder.setText(R.id.nameTv, assistantName);
        format = new SimpleDateFormat("HH:mm MM.dd");
        holder.setText(R.id.timeTv, format.format(new Date(Long.parseLong(item.getCreateTime().getTime()))));
        // The duration gets a trailing double-quote mark, so 12 shows as 12".
        holder.setText(R.id.tvDuration,item.getDuration()+"\"");
    }

    private void  coverAudioRight(BaseViewHolder holder, DataBean item) {
        Runnable task = () -> {
            if (mineBitmap != null) {
                holder.setImageBitmap(R.id.ivHeaderRight, mineBitmap);
            }
        };
        task.run();
        holder.setText(R.id.nameTvRight, "我");
        format = new SimpleDateFormat("HH:mm MM.dd");
        holder.setText(R.id.timeTv, format.format(new Date(Long.parseLong(item.getCreateTime().getTime()))));
        holder.setText(R.id.tvDuration,item.getDuration()+"\"");
    }


    /**
     * 公共内容填充 左右相同部分
     *
     * @param holder
     * @param item
     */
    private void coverCommon(BaseViewHolder holder, DataBean item) {
        // HH:mm MM.dd prints hour and minute first, then month and day, in the device's default
        // time zone.
        format = new SimpleDateFormat("HH:mm MM.dd");
        holder.setText(R.id.timeTv, format.format(new Date(Long.parseLong(item.getCreateTime().getTime()))));
        // Each branch sets all three of reportDate, inputImg and inputTv, so a recycled row never
        // keeps the previous message's visibility.
        if (item.getContentType().equals(MSG_CONTENT_TYPE_URL)) {
            holder.setGone(R.id.inputImg, true);
            holder.setVisible(R.id.reportDate, true);
            holder.setGone(R.id.inputTv, true);
            holder.setText(R.id.reportDate, item.getShowReportStr());
        } else if (item.getContentType().equals(MSG_CONTENT_TYPE_PIC)) {
            holder.setVisible(R.id.inputImg, true);
            holder.setGone(R.id.reportDate, true);
            holder.setGone(R.id.inputTv, true);
            //加载图片
            Runnable task = () -> {

                // thumbnail(0.01f) shows a copy at one percent of full size while the full image
                // loads; the Runnable runs at once on this thread.
                Glide.with(holder.itemView.getContext()).load(BaseUrl.imgBaseUrl + item.getContent()).apply(options).thumbnail(0.01f).into((ImageView) holder.getView(R.id.inputImg));
            };
            task.run();
        } else {
            // judgeString pads with null slots, which the isEmpty check below skips. Matches fill
            // from the first slot, so an empty first slot means no link and the plain path is
            // taken.
            String URL[] = judgeString(item.getContent());
            String editTextValue = item.getContent();
            if (URL.length > 0 && !StringUtils.isEmpty(URL[0])) {
                // The whole text is HTML-encoded before links are wrapped, and each URL is encoded
                // the same way so replace still finds it; a URL containing & becomes &amp; in
                // both.
                editTextValue = TextUtils.htmlEncode(editTextValue);
                for (int i = 0; i < URL.length; i++) {
                    // subList(0, i) skips a URL seen earlier in the array, since replace already
                    // wrapped every copy and a second pass would nest anchors.
                    if (!StringUtils.isEmpty(URL[i]) && !Arrays.asList(URL).subList(0, i).contains(URL[i])) {
                        String encodedUrl = TextUtils.htmlEncode(URL[i]);
                        String tempString = "<font color='#0099cc'> <a href=\"" + encodedUrl + "\">" + encodedUrl + "</a></font>";
                        editTextValue = editTextValue.replace(encodedUrl, tempString);
                    }
                }
                CharSequence charSequence;
                // FROM_HTML_MODE_LEGACY exists from API 24; older devices use the single-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    charSequence = Html.fromHtml(editTextValue, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence = Html.fromHtml(editTextValue);
                }
                holder.setText(R.id.inputTv, charSequence);
                TextView tv_email = holder.getView(R.id.inputTv);
                // Without LinkMovementMethod the anchors render but taps do not open them.
                tv_email.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.setText(R.id.inputTv, editTextValue);
            }
            holder.setGone(R.id.inputImg, true);
            holder.setGone(R.id.reportDate, true);
            holder.setVisible(R.id.inputTv, true);
        }

    }

    /**
     * 判断是否有网址
     *
     * @param str
     * @return
     */
    public static String[] judgeString(String str) {

        // Returns each match in order from index 0, followed by null slots. The array starts with
        // str.length() / 5 slots and grows by one whenever it is full. A 15-character text gets 3
        // slots, so one match leaves two nulls. A 4-character text starts with 0 slots and grows
        // to 1 on its first match. Empty text yields an empty array.
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))" + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)"; // 设置正则表达式
        Pattern pat = Pattern.compile(regex); // 比对
        Matcher mat = pat.matcher(str);
        String[] strings = new String[str.length() / 5];
        int i = 0;
        while (mat.find()) {
            if (i >= strings.length) {
                strings = Arrays.copyOf(strings, i + 1);
            }
            strings[i] = mat.group();
            i++;
        }
        return strings;
    }

    /**
     * Received text row: assistant header if loaded, assistant name, then the shared content
     * through coverCommon.
     */
    private void covertLeft(BaseViewHolder holder, DataBean item) {
        Runnable task = () -> {
            if (assistantBitmap != null) {
                holder.setImageBitmap(R.id.assistantHeader, assistantBitmap);
            }
        };
        task.run();
        holder.setText(R.id.nameTv, assistantName);
        coverCommon(holder, item);
    }

    /**
     * Sent text row; the user's bitmap goes to mineHeader, and the rest matches covertLeft.
     */
    private void covertRight(BaseViewHolder holder, DataBean item) {
        Runnable task = () -> {
            if (mineBitmap != null) {
                holder.setImageBitmap(R.id.mineHeader, mineBitmap);
            }
        };
        task.run();
        ImageView imageView = holder.getView(R.id.mineHeader);
        Drawable drawable = imageView.getDrawable();
        holder.setText(R.id.nameTv, "我");
        coverCommon(holder, item);
    }

    /**
     * Stores the paths and name, then starts the avatar chain. Downloads finish later, so the
     * refresh comes after return, unless both bitmaps are cached, in which case it runs before
     * return.
     */
    public void setImgBitMap(String assistantImg, String mineImg, String assistantName) {
        this.mineImg = mineImg;
        this.assistantImg = assistantImg;
        this.assistantName = assistantName;
        Runnable task = () -> {
            loadHeadMine();
        };
        task.run();

    }
    /**
     * Reached only from loadHeadMine once the user's bitmap is set. The list is refreshed on both
     * the cache and download paths, so rows bound earlier pick up the header.
     */
    private void loadHeadAssist() {
        if(assistantBitmap==null){
            assistantBitmap= bitmapCache.getAsBitmap(assistantImg);
        }
        if (assistantBitmap == null) {
            Log.v("loadHeadMine","loadHeadAssist");
            Glide.with(GlobalApp.getContext())
                    .asBitmap().thumbnail(0.01f)
                    .load(BaseUrl.imgBaseUrl + assistantImg)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    Transition<? super Bitmap> transition) {
                            Log.v("loadHeadMine","loadHeadAssist2");

                            assistantBitmap=resource;
                            // 604800 seconds is 7 × 24 × 3600, so the cached avatar expires after
                            // seven days.
                            bitmapCache.put(assistantImg,assistantBitmap,604800);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }else{
            notifyDataSetChanged();
        }
    }

    /**
     * First step of the chain: it sets the user's bitmap from the cache or a download, and only
     * then calls loadHeadAssist, so the assistant load and the refresh wait for it.
     */
    private void loadHeadMine() {
        Log.v("loadHeadMine","loadHeadMine1");
       if(mineBitmap==null){
           mineBitmap= bitmapCache.getAsBitmap(mineImg);
       }
        if (mineBitmap == null) {
            Log.v("ChatMessage", "mineBitmap");
            Glide.with(GlobalApp.getContext())
                    .asBitmap().thumbnail(0.01f)
                    .load(BaseUrl.imgBaseUrl + mineImg)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    Transition<? super Bitmap> transition) {
                            mineBitmap=resource;
                            bitmapCache.put(mineImg,mineBitmap,604800);
                            Runnable task= () -> {
                                loadHeadAssist();
                            };
                            task.run();
                            Log.v("loadHeadMine","loadHeadMine2");

                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }else{
            Runnable task= () -> {
                loadHeadAssist();
            };
            task.run();
        }

    }
}
