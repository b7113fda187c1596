/*
 * Renders a chat between the user and an AI health coach, binding each ChatMessage.DataBean to one
 * of six registered layouts chosen by its item type. convert sends left and right text rows
 * through coverCommon, which links URLs found by judgeString, renders Markdown with Markwon and
 * decides whether the speaker and copy row shows. Question lists, action bubbles and water buttons
 * get their own binders, and clicks leave through the null-checked listener fields.
 * updateWaitingSeconds and endWaitingSeconds rewrite the last message's text, sharing lastContent,
 * and setImgBitMap starts a chained head-image load that refreshes the list when done.
 */
package com.welrevel.znzi.business.Home.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.phy.bean.ChatMessage;
import com.welrevel.znzi.utils.DoubleClickListener;
import com.welrevel.znzi.view.FlowTextLayout;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 智能问诊适配器
 */
public class AiInterventionAdapter extends BaseMultiItemQuickAdapter<ChatMessage.DataBean, BaseViewHolder> {
    /**
     * View type ids passed to addItemType in the constructor; convert switches on the same values.
     */
    public static final int SEND_LEFT = 0;
    public static final int SEND_RIGHT = 1;
    /**
     * Registered with a layout but absent from convert's switch, so rows of this type are shown as
     * inflated with nothing bound.
     */
    public static final int TYPE_LOAD_MORE = 5;  //加载更多
    public static final int AI_QUESTION = 6;
    public static final int AI_BUBBLE = 7;
    public static final int AI_WATER_INTAKE = 8;  //饮水记录设置
    public ItemDoubleClick itemDoubleClick;
    public ItemQuestionOnClick itemQuestionOnClick;
    public ItemWaterIntakeOnClick itemWaterIntakeOnClick;
    public SpeakerClick speakerClick;
    public FlowTextLayout.ItemClickListener itemBubbleOnClick;
    /**
     * Shared by the bubble add and edit buttons, which it tells apart by the view tag set in
     * covertBubble: "add", "done" or "delete".
     */
    private View.OnClickListener bubbleActionClickListener;
    /**
     * Keyed by the bare image path, so the head-image loaders can skip a network load when a
     * bitmap is already stored.
     */
    ACache cache;
    private Markwon markwon;
    /**
     * Base text of the waiting message without its "(...)" suffix. It is filled on the first
     * update or end call while empty, so repeated countdown ticks replace the suffix instead of
     * stacking it.
     */
    public String lastContent = "";
    /**
     * Reassigned on every question-row bind, so it refers to the adapter of the most recently
     * bound question row.
     */
    private HealthQuestionAdapter healthQuestionAdapter;
    private String headImgUrl;
    private String mineImg;
    private String assistantImg;
    /**
     * Filled once by the loaders below and reused afterwards; a non-null field skips both the
     * cache lookup and the network load.
     */
    private Bitmap mineBitmap, assistantBitmap;

    public AiInterventionAdapter(List<ChatMessage.DataBean> data) {
        super(data);
        // The Glide images plugin makes images referenced in Markdown content load through Glide.
        markwon = Markwon.builder(GlobalApp.getInstanceContext())
                // automatically create Glide instance
                .usePlugin(GlideImagesPlugin.create(GlobalApp.getInstanceContext()))
                .build();
        addItemType(SEND_LEFT, R.layout.item_ai_intervention_left_msg);
        addItemType(SEND_RIGHT, R.layout.item_ai_intervention_right_msg);
        addItemType(TYPE_LOAD_MORE, R.layout.item_chat_loadmore);
        addItemType(AI_QUESTION, R.layout.item_aichat_question);
        addItemType(AI_BUBBLE, R.layout.item_aichat_bubble);
        addItemType(AI_WATER_INTAKE, R.layout.item_water_intake);
        cache = ACache.get(GlobalApp.getContext());
    }

    /**
     * Only stored; covertRight reads it on every bind, so a new URL shows once right-hand rows are
     * rebound.
     */
    public void setHeadImg(String url) {
        this.headImgUrl = url;
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatMessage.DataBean item) {
        switch (helper.getItemViewType()) {
            case SEND_LEFT:
                covertLeft(helper, item);
                break;
            case SEND_RIGHT:
                covertRight(helper, item);
                break;
            case AI_QUESTION:
                covertQuestion(helper, item);
                break;
            case AI_BUBBLE:
                covertBubble(helper, item);
                break;
            case AI_WATER_INTAKE:
                covertWater(helper, item);
                break;
        }

    }


    /**
     * Receives the QuestionBean tapped inside a question row's nested list.
     */
    public interface ItemQuestionOnClick {
        void itemClick(QuestionBean datas);
    }

    public void setItemQuestionOnClick(ItemQuestionOnClick itemQuestionOnClick) {
        this.itemQuestionOnClick = itemQuestionOnClick;

    }

    public void setItemBubbleOnClick(FlowTextLayout.ItemClickListener itemClickListener) {

        this.itemBubbleOnClick = itemClickListener;

    }

    public void setBubbleActionClickListener(View.OnClickListener listener) {

        this.bubbleActionClickListener = listener;

    }

    //点击事件
    public interface ItemWaterIntakeOnClick {
        void itemWaterClick(String datas);
    }

    public void setItemWaterIntakeOnClick(ItemWaterIntakeOnClick itemWaterIntakeOnClick) {
        this.itemWaterIntakeOnClick = itemWaterIntakeOnClick;
    }

    /**
     * Fired by a double tap on a msgType "1" message, with its raw content.
     */
    public interface ItemDoubleClick {
        void itemDoubleClick(View v, String data);
    }

    public void setItemDoubleClick(ItemDoubleClick itemDoubleClick) {
        this.itemDoubleClick = itemDoubleClick;
    }

    /**
     * Fired by the speaker button of a msgType "1" message, with its raw content.
     */
    public interface SpeakerClick {
        void speakerClick(View v, String data);
    }

    public void setSpeakerClick(SpeakerClick speakerClick) {
        this.speakerClick = speakerClick;
    }


    private void covertBubble(BaseViewHolder helper, ChatMessage.DataBean item) {


        // The flow layout is configured on every bind because rows are recycled; delFlag "1" puts
        // the bubbles into edit mode.
        FlowTextLayout fv = helper.getView(R.id.flBubble);
        fv.setEditImage(R.mipmap.del_bubble_icon);
        fv.setTextView(R.layout.layout_bubble_flow_view);
        fv.setSpace(12, 12);
        fv.setClickListener(itemBubbleOnClick);
        if (Objects.equals(item.getDelFlag(), "1")) {

            fv.setEditFlag(true);
        } else {

            fv.setEditFlag(false);
        }
        // Needs a non-null question list; each bean's title becomes one bubble, in list order.
        List<String> abc = new ArrayList<>();
        for (QuestionBean bb : item.getQuestionBean()) {
            abc.add(bb.getTitle());
        }

        fv.setTextContents(abc);
        TextView title = helper.findView(R.id.tittle1);
        ImageView bubbleAdd = helper.getView(R.id.bubbleAdd);
        bubbleAdd.setTag("add");
        bubbleAdd.setOnClickListener(bubbleActionClickListener);
        ImageView bubbleEdit = helper.getView(R.id.bubbleEdit);
        // Null, empty or "0" isView shows the fixed recommendation title with the add button, and
        // "1" shows createBy as the title and hides it. Any other value matches neither branch, so
        // a recycled row keeps its earlier title and add-button state.
        if (item.getIsView() == null || item.getIsView().isEmpty() || Objects.equals(item.getIsView(), "0")) {

            // In edit mode the edit button becomes a completion button tagged "done"; otherwise it
            // is tagged "delete" with the edit icon.
            if (Objects.equals(item.getDelFlag(), "1")) {

                bubbleEdit.setTag("done");

                bubbleEdit.setImageResource(R.mipmap.icon_bubble_complete);

            } else {
                bubbleEdit.setTag("delete");
                bubbleEdit.setImageResource(R.mipmap.icon_bubble_edit);

            }
            bubbleAdd.setVisibility(View.VISIBLE);
            title.setText("为您推荐以下健康行动:");

        } else if (Objects.equals(item.getIsView(), "1")) {
            title.setText(item.getCreateBy());
            bubbleAdd.setVisibility(View.GONE);
        }


        bubbleEdit.setOnClickListener(bubbleActionClickListener);

        // Whatever tag and icon the branches above gave it, the edit button ends every bind
        // hidden.
        bubbleEdit.setVisibility(View.GONE);


    }

    private void covertQuestion(BaseViewHolder helper, ChatMessage.DataBean item) {
        helper.setText(R.id.timeTv, item.getFormatDate());
        // A new HealthQuestionAdapter and LinearLayoutManager are created on every bind of a
        // question row.
        RecyclerView recyclerView = helper.getView(R.id.recycleview);

        //创建默认的线性LayoutManager
        healthQuestionAdapter = new HealthQuestionAdapter(item.getQuestionBean(),
                datas -> {
                    if (itemQuestionOnClick != null) {
                        itemQuestionOnClick.itemClick(datas);
                    }
                    // The callback type expects a return value, so null is returned after the
                    // click is forwarded.
                    return null;
                }
        );

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(healthQuestionAdapter);

    }


    private void covertWater(BaseViewHolder helper, ChatMessage.DataBean item) {

        helper.setText(R.id.timeTv, item.getFormatDate());
        // Each button reports a fixed amount as a string: "100", "150", "200" or "500".
        helper.getView(R.id.tvWater100).setOnClickListener(v -> {
            if (itemWaterIntakeOnClick != null) {
                itemWaterIntakeOnClick.itemWaterClick("100");
            }

        });
        helper.getView(R.id.tvWater150).setOnClickListener(v -> {
            if (itemWaterIntakeOnClick != null) {
                itemWaterIntakeOnClick.itemWaterClick("150");
            }

        });
        helper.getView(R.id.tvWater200).setOnClickListener(v -> {
            if (itemWaterIntakeOnClick != null) {
                itemWaterIntakeOnClick.itemWaterClick("200");
            }
        });
        helper.getView(R.id.tvWater500).setOnClickListener(v -> {
            if (itemWaterIntakeOnClick != null) {
                itemWaterIntakeOnClick.itemWaterClick("500");
            }
        });

    }


    /**
     * Binds the time and text shared by left and right rows, then for msgType "1" the actions row
     * with its speaker and copy buttons. Both layouts therefore need timeTv and inputTv, and
     * msgType "1" rows also need actionLl, speeker and copy.
     */
    private void coverCommon(BaseViewHolder helper, ChatMessage.DataBean item) {
        helper.setText(R.id.timeTv, item.getFormatDate());
        // judgeString returns an array with unused trailing slots left null, and the isEmpty check
        // below skips them. Text shorter than 5 characters with no URL gives an empty array, so it
        // goes straight to the plain setText branch.
        String[] urls = judgeString(item.getContent());
        String content = item.getContent();
        if (urls.length > 0) {
            for (int i = 0; i < urls.length; i++) {
                if (!StringUtils.isEmpty(urls[i])) {
                    // Each match is wrapped in a blue anchor; String.replace swaps every
                    // occurrence of that match at once.
                    String realUrl = "<font color='#0099cc'> <a href=\"" + urls[i] + "\">" + urls[i] + "</a></font>";
                    content = content.replace(urls[i], realUrl);
                }
            }
            // The flags overload of fromHtml is used from API 24 (N), older versions use the
            // one-argument form, and LinkMovementMethod makes the anchors tappable.
            helper.setText(R.id.inputTv,
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
                            Html.fromHtml(content, 0) : Html.fromHtml(content));
            ((TextView) helper.getView(R.id.inputTv)).setMovementMethod(LinkMovementMethod.getInstance());
        } else {

            helper.setText(R.id.inputTv, content);
        }


        // This renders content into the same TextView as Markdown, after the text set above.
        markwon.setMarkdown(((TextView) helper.getView(R.id.inputTv)), content);
        helper.getView(R.id.inputTv).setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                Log.i("DoubleClickListener", "====:" + item.getContent());
                // Only msgType "1" forwards a double tap, passing the content with its Markdown
                // marks intact.
                if (item.getMsgType().equals("1") && itemDoubleClick != null) {
                    itemDoubleClick.itemDoubleClick(v, item.getContent());
                }
            }
        });
        helper.getView(R.id.inputTv).setOnLongClickListener(v -> {
            if (item.getMsgType().equals("1")) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) GlobalApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                if (cm != null) {
                    // Every '*' and '#' is removed before copying, so "**Tip** #1" is copied as
                    // "Tip 1".
                    ClipData mClipData = ClipData.newPlainText("label", item.getContent().replaceAll("\\*", "").replaceAll("#", ""));
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort(GlobalApp.getContext(), "文本已复制");
                }
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });

        // Shows the actions row only on the newest msgType "1" item, skipping up to two trailing
        // items of msgType "6", "7" or "8". Example: msgTypes 0, 1, 6, 7 give count 4; the last
        // two are special, index 1 is "1" and equals 4 − 3, so that item shows the row. The
        // lookups at count − 2 and count − 3 stay in range because this msgType "1" item is not
        // among the trailing special ones.
        if (item.getMsgType().equals("1")) {
            if (Objects.equals(getItem(getDefItemCount() - 1).getMsgType(), "6")
                    || Objects.equals(getItem(getDefItemCount() - 1).getMsgType(), "7")
                    || Objects.equals(getItem(getDefItemCount() - 1).getMsgType(), "8")) {
                if (!Objects.equals(getItem(getDefItemCount() - 2).getMsgType(), "6")
                        && !Objects.equals(getItem(getDefItemCount() - 2).getMsgType(), "7")
                        && !Objects.equals(getItem(getDefItemCount() - 2).getMsgType(), "8")) {
                    if (Objects.equals(getItem(getDefItemCount() - 2).getMsgType(), "1")) {
                        if (getItemPosition(item) == getDefItemCount() - 2) {
                            // This prefix is shared by two of the waiting phrases in
                            // isContainsWaitMsg, so a reply still showing either of them gets no
                            // actions row.
                            if (item.getContent().contains("AI健康教练正根据您的")) {
                                helper.getView(R.id.actionLl).setVisibility(View.GONE);

                            } else {
                                helper.getView(R.id.actionLl).setVisibility(View.VISIBLE);
                            }
                        } else {
                            helper.getView(R.id.actionLl).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.actionLl).setVisibility(View.GONE);
                    }
                } else {
                    // Two trailing special items: the reply must sit third from the end.
                    if (Objects.equals(getItem(getDefItemCount() - 3).getMsgType(), "1")) {
                        if (getItemPosition(item) == getDefItemCount() - 3) {
                            if (item.getContent().contains("AI健康教练正根据您的")) {
                                helper.getView(R.id.actionLl).setVisibility(View.GONE);

                            } else {
                                helper.getView(R.id.actionLl).setVisibility(View.VISIBLE);
                            }
                        } else {
                            helper.getView(R.id.actionLl).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.actionLl).setVisibility(View.GONE);
                    }
                }
            } else {
                // No trailing special item: only the last data item can show the row.
                if (getItemPosition(item) == getDefItemCount() - 1) {
                    if (item.getContent().contains("AI健康教练正根据您的")) {
                        helper.getView(R.id.actionLl).setVisibility(View.GONE);

                    } else {
                        helper.getView(R.id.actionLl).setVisibility(View.VISIBLE);
                    }
                } else {
                    helper.getView(R.id.actionLl).setVisibility(View.GONE);
                }
            }

            helper.getView(R.id.speeker).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (speakerClick != null) {
                        speakerClick.speakerClick(v, item.getContent());
                    }
                }
            });

            helper.getView(R.id.copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) GlobalApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);                // 创建普通字符型ClipData
                    if (cm != null) {
                        // Copies the same stripped text as the long press above.
                        ClipData mClipData = ClipData.newPlainText("label", item.getContent().replaceAll("\\*", "").replaceAll("#", ""));
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort(GlobalApp.getContext(), "文本已复制");
                    }

                }
            });
        }
    }

    /**
     * 判断是否包含链接并获取
     */
    public static String[] judgeString(String str) {
        // Matches an optional http or https scheme before a lowercase dotted host, or a "www"
        // start, then a name and an optional path whose segments stop at whitespace, commas,
        // semicolons and CJK ideographs.
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";//设置正则表达式
        Pattern pat = Pattern.compile(regex);//比对
        // Pattern.matcher throws on a null str, so the content must be non-null.
        Matcher mat = pat.matcher(str);
        // One slot is reserved per 5 characters of input, so a 23-character string gets 4 slots.
        // The array grows by one slot whenever more matches are found than slots remain.
        String[] rs = new String[str.length() / 5];
        int i = 0;
        while (mat.find()) {//判断是否有匹配
            if (i >= rs.length) {
                rs = Arrays.copyOf(rs, i + 1);
            }
            rs[i] = mat.group();
            i++;
        }
        return rs;
    }

    /**
     * 处理普通左边消息
     */
    private void covertLeft(final BaseViewHolder helper, final ChatMessage.DataBean item) {
        coverCommon(helper, item);


    }

    /**
     * 处理普通右边消息的单聊
     */
    private void covertRight(final BaseViewHolder helper, final ChatMessage.DataBean item) {
        // Reloads headImgUrl on every bind, showing the default head image while loading and on
        // failure.
        Glide.with(GlobalApp.getContext()).load(headImgUrl).apply(new RequestOptions().error(R.mipmap.icon_defult_head_img).placeholder(R.mipmap.icon_defult_head_img)).into(((ImageView) helper.getView(R.id.mineHeader)));
        coverCommon(helper, item);
    }


    /**
     * Stores both image paths and starts the chained load, user image first. Because loaded
     * bitmaps stay in their fields, paths passed after a successful load do not replace them.
     */
    public void setImgBitMap(String assistImg, String mineImg, String showCardAssiHeadImg) {
        this.mineImg = mineImg;
        this.assistantImg = assistImg;
        loadHeadMine();
    }

    private void loadHeadAssist() {

        if (assistantBitmap == null) {
            // Looks up the disk cache by the bare path, the same key used when storing below.
            assistantBitmap = cache.getAsBitmap(assistantImg);
        }
        if (assistantBitmap == null) {
            Log.v("loadHeadMine", "loadHeadAssist");

            // Loads from BaseUrl.imgBaseUrl plus the path. With thumbnail(0.01f), Glide can
            // deliver a reduced bitmap before the full one, so this callback may run more than
            // once.
            Glide.with(GlobalApp.getContext()).asBitmap().thumbnail(0.01f).load(BaseUrl.imgBaseUrl + assistantImg).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Log.v("loadHeadMine", "loadHeadAssist2");

                    assistantBitmap = resource;

                    // Kept for 24 * 60 * 60 * 7 = 604800, seven days counted in seconds.
                    cache.put(assistantImg, assistantBitmap, 24 * 60 * 60 * 7);

                    // Final step of the chain: all rows are rebound once the assistant bitmap is
                    // ready.
                    notifyDataSetChanged();

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });

        } else {
            notifyDataSetChanged();
        }

    }
    private void loadHeadMine() {
        Log.v("loadHeadMine", "loadHeadMine1");

        if (mineBitmap == null) {
            mineBitmap = cache.getAsBitmap(mineImg);
        }

        if (mineBitmap == null) {
            Log.v("ChatMessage", "mineBitmap");

            Glide.with(GlobalApp.getContext()).asBitmap().thumbnail(0.01f).load(BaseUrl.imgBaseUrl + mineImg).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    mineBitmap = resource;

                    cache.put(mineImg, mineBitmap, 24 * 60 * 60 * 7);


                    // The assistant image loads only after this one is delivered; if this load
                    // fails, the chain stops and no refresh follows.
                    loadHeadAssist();
                    Log.v("loadHeadMine", "loadHeadMine2");

                }


                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });

        } else {
            loadHeadAssist();

        }
    }


    /**
     * 更新答案等待时间
     *
     * @param currCountdownTime 当前倒计时长
     */
    public void updateWaitingSeconds(int currCountdownTime) {
        // Acts only when the last item is a left msgType "1" row still showing a waiting phrase.
        // Example: with base text W and 12, the text becomes "W(12s)"; the next tick with 11 gives
        // "W(11s)" because the stored base is reused.
        int msgIndex = getItemCount() - 1;
        if (getItem(msgIndex).getItemType() == SEND_LEFT && Objects.equals(getItem(msgIndex).getMsgType(), "1") && isContainsWaitMsg()) {
            ChatMessage.DataBean dataBean = getData().get(msgIndex);
            if (TextUtils.isEmpty(lastContent)) {
                lastContent = dataBean.getContent();
            }
            // A base carrying the retry-failure note loses everything from its first "(" before
            // the new countdown is appended.
            if (lastContent.contains("失败，请重试")) {
                lastContent = lastContent.substring(0, lastContent.indexOf("("));
            }

            dataBean.setContent(lastContent + "(" + currCountdownTime + "s)");
            notifyItemChanged(msgIndex);
        }
    }

    public void endWaitingSeconds(String msg) {
        int msgIndex = getItemCount() - 1;
        if (getItem(msgIndex).getItemType() == SEND_LEFT &&
                Objects.equals(getItem(msgIndex).getMsgType(), "1") && isContainsWaitMsg()) {
            ChatMessage.DataBean dataBean = getData().get(msgIndex);
            if (TextUtils.isEmpty(lastContent)) {
                lastContent = dataBean.getContent();
            }
            String content;
            // Example: base W and msg "done" give "W(done)"; base "W(3s)" also gives "W(done)" and
            // lastContent becomes W. A base containing the request-failed note is kept unchanged.
            if (lastContent.indexOf("(") > 0) {
                if (lastContent.contains("请求失败，请稍后重试")) {
                    content = lastContent;
                } else {
                    lastContent = lastContent.substring(0, lastContent.indexOf("("));
                    content = lastContent + "(" + msg + ")";
                }
            } else {
                content = lastContent + "(" + msg + ")";
            }
            dataBean.setContent(content);
            notifyItemChanged(msgIndex);
        }
    }

    /**
     * 判断是否包含等待中消息
     */
    public boolean isContainsWaitMsg() {
        // Reads the last item at getItemCount() − 1, so the list must be non-empty and that item's
        // content non-null.
        Log.i("AiInterventionAdapter", "最后一条数据content：" + getData().get(getItemCount() - 1).getContent());
        return getData().get(getItemCount() - 1).getContent().contains("AI健康教练正根据您的数据分析中") ||
                getData().get(getItemCount() - 1).getContent().contains("AI健康教练正根据您的提问思考答案") ||
                getData().get(getItemCount() - 1).getContent().contains("AI健康教练正帮助您收集整理");
    }
}
