/*
 * Binds chat messages to list rows, choosing a layout by each bean's item type. AI replies and
 * user messages go through one binding routine. A user message is shown at once and marked
 * finished. An AI reply gets its own TypewriterEffect, stored on the bean, which types out the
 * content only when the reply is the last row and nothing has been shown yet; every other row
 * shows the text already recorded on the bean. A stop button on streamed AI replies either stops
 * the typing or sends a fixed follow-up prompt to the continue-question callback.
 */
package com.welrevel.znzi.business.AIAgent;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.adapter.HealthQuestionAdapter;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.phy.bean.ChatMessage;
import com.welrevel.znzi.view.TypewriterEffect;
import com.welrevel.znzi.view.TypewriterEffectPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiChatMessageAdapter extends BaseMultiItemQuickAdapter<ChatMessage.DataBean, BaseViewHolder> {

    /**
     * These values must stay equal to the literal 1 and 0 that coverCommon compares the view type
     * against.
     */
    public static final int SEND_LEFT = 0;
    public static final int SEND_RIGHT = 1;
    public static final int TYPE_LOAD_MORE = 5;

    public static final int AI_QUESTION = 6;
    private ContinueQuestionClickListener continueQuestionClickListener;
    private RadioButtonClickListener radioButtonClickListener;

    /**
     * The callback is attached only when an effect is created, so it must be set before AI rows
     * are first bound.
     */
    private TypewriterEffect.TypewriterEffectCallback globalCallback;
    TypewriterEffectPool typewriterEffectPool = new TypewriterEffectPool();
    ACache cache;

    private TypewriterEffect currentEffect;
    private HealthQuestionAdapter healthQuestionAdapter;

    public void setGlobalCallback(TypewriterEffect.TypewriterEffectCallback globalCallback) {
        this.globalCallback = globalCallback;
    }

    public void setRadioButtonClickListener(RadioButtonClickListener radioButtonClickListener) {
        this.radioButtonClickListener = radioButtonClickListener;
    }

    /**
     * 设置继续提问的回调
     */
    public void setContinueButtonClickListener(ContinueQuestionClickListener continueQuestionClickListener) {
        this.continueQuestionClickListener = continueQuestionClickListener;
    }

    public AiChatMessageAdapter(List<ChatMessage.DataBean> data) {
        super(data);
        // Load-more rows get a layout, but convert has no case for them, so nothing is bound.
        addItemType(SEND_LEFT, R.layout.item_aichat_left);
        addItemType(SEND_RIGHT, R.layout.item_aichat_right);
        addItemType(TYPE_LOAD_MORE, R.layout.item_chat_loadmore);
        addItemType(AI_QUESTION, R.layout.item_aichat_question);
        cache = ACache.get(GlobalApp.getContext());
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessage.DataBean data) {
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case SEND_LEFT://当前是AI返回的内容
                covertLeft(holder, data);
                break;
            case SEND_RIGHT://当前是用户发送的内容
                covertRight(holder, data);
                break;
            case AI_QUESTION:
                covertQuestion(holder, data);
                break;
        }
    }

    private void coverCommon(BaseViewHolder holder, ChatMessage.DataBean data) {
        int itemViewType = holder.getItemViewType();
        // The layout position is recorded on the bean. It also decides whether this row is the
        // last one, which is the only row allowed to start typing.
        int currentItemPosition = holder.getLayoutPosition();
        String dataBeanContent = data.getContent();
        Log.e("effect", "===========进入 covert 方法============");
        Log.e("effect", "当前是第几个itemView：" + currentItemPosition + "总共几个itemView" + getItemCount());
        if (itemViewType == 1) {//发送
            holder.setText(R.id.inputTv, dataBeanContent);
            data.setRealDisplayText(dataBeanContent);
            data.setIsFinishDisplay("1");
            data.setPosition(currentItemPosition);
        } else if (itemViewType == 0) {//接收
            //初始化实例
            if (data.getEffect() == null) {//说明没有创建TypewriterEffect
                Log.e("effect", currentItemPosition + "当前itemView 未创建TypewriterEffect");
                // The effect lives on the bean rather than the holder, so the typing state
                // survives when the row view is recycled.
                TypewriterEffect effect = new TypewriterEffect(holder.getView(R.id.inputTv));
                if (globalCallback != null) {
                    effect.setCallback(globalCallback);

                }
                // The stop button's view id becomes the item position; the click handler stops the
                // effect of the bean bound with the listener.
                holder.getView(R.id.rlStop).setId(currentItemPosition);
                data.setEffect(effect);
                data.setPosition(currentItemPosition);//记录当前位置
            } else {
                // A recycled holder brings a different TextView, so the existing effect is pointed
                // at this row's view before any text is set.
                data.getEffect().setTextView(holder.getView(R.id.inputTv));
            }
            Log.e("effect", currentItemPosition + "当前itemView 已经创建TypewriterEffect");

            if (Objects.equals(data.getIsFinishDisplay(), "1")) {//已经打印完成
                if (!Objects.equals(data.getRealDisplayText(), dataBeanContent)) {
                    Log.e("effectError", dataBeanContent + "======" + currentItemPosition + "=====" + data.getRealDisplayText());
                }
                Log.e("effect", currentItemPosition + "当前itemView 已经打印完成" + data.getRealDisplayText());
                holder.setText(R.id.inputTv, data.getRealDisplayText());
            } else {//未全部打印完成

                // For example, with 5 rows only position 4 may start typing. Rows 0 to 3 show
                // their recorded text even if they are not marked finished.
                if (currentItemPosition != getItemCount() - 1) {//不是当前正在打印的itemView
                    if (!Objects.equals(data.getRealDisplayText(), dataBeanContent)) {
                        Log.e("effectError", dataBeanContent + "======" + currentItemPosition + "=====" + data.getRealDisplayText());
                    }
                    //之前已经打印完成。设置全部
                    Log.e("effect", currentItemPosition + "当前itemView 已经打印完成" + data.getRealDisplayText());
                    holder.setText(R.id.inputTv, data.getRealDisplayText());
                } else {
                    // Empty recorded text means typing has not started yet. Non-empty text means
                    // typing is under way, and rebinding leaves the effect alone so that it does
                    // not restart.
                    if (TextUtils.isEmpty(data.getRealDisplayText())) {//当前那个开始打印
                        Log.e("effect", currentItemPosition + "当前itemView 未打印");
                        data.getEffect().setText(dataBeanContent, currentItemPosition);
                    } else {
                        Log.e("effect", currentItemPosition + "当前itemView 未全部打印" + data.getRealDisplayText());
                    }
                }

            }
        }
        //设置停止
        holder.getView(R.id.rlStop).setOnClickListener(view -> {
            // The tag is set to "1" below only for streamed AI content. Any other tag falls
            // through to the continue-question callback.
            if (view.getTag() == "1") {
                Log.i("effect", "点击 停止生成,位置：");
                data.getEffect().stopTyping();
            } else {
                Log.i("effect", "点击 继续提问,位置：");
                continueQuestionClickListener.onContinueCallback("请帮我分析昨天的日报。");
            }
            // Either choice hides the button until the row is bound again.
            holder.getView(R.id.rlStop).setVisibility(View.GONE);
        });
        //内容
        if (data.getMsgType().equals("1") && data.getContentType().equals("1")) {
            // Only message type "1" with content type "1" gets the stop label. The button shows
            // while typing is unfinished.
            holder.setText(R.id.stopAly, "停止生成");
            holder.getView(R.id.rlStop).setTag("1");
            if (Objects.equals(data.getIsFinishDisplay(), "1")) {//已经打印完成

                holder.getView(R.id.rlStop).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.rlStop).setVisibility(View.VISIBLE);

            }
        } else {
            holder.getView(R.id.rlStop).setVisibility(View.GONE);
        }

    }

    /**
     * 判断当前的String是否需要url
     */
    public static String[] judgeString(String inputString) {
        // 定义正则表达式
        String regix = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";

        // 创建 Pattern 对象
        Pattern pCompile = Pattern.compile(regix);
        // 创建 Matcher 对象
        Matcher m = pCompile.matcher(inputString);
        // Every match is kept, in order, with no empty slots.
        List<String> result = new ArrayList<>();
        // 循环获取匹配到的内容
        while (m.find()) {
            result.add(m.group());
        }
        // When nothing matches, the result is an empty array, not null.
        return result.toArray(new String[0]);
    }

    /**
     * AI_QUESTION rows are sent here and keep their layout's default content.
     */
    private void covertQuestion(BaseViewHolder holder, ChatMessage.DataBean data) {
    }

    public interface ContinueQuestionClickListener {
        void onContinueCallback(String content);
    }

    public interface RadioButtonClickListener {
        void onRadioCallback(List<QuestionBean> questionBeans);
    }

    private void covertLeft(BaseViewHolder holder, ChatMessage.DataBean data) {
        // Left and right rows differ only inside coverCommon, which branches on the view type.
        coverCommon(holder, data);
    }

    private void covertRight(BaseViewHolder holder, ChatMessage.DataBean data) {
        coverCommon(holder, data);

    }
}
