package com.welrevel.znzi.business.Home.New;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.Home.adapter.AiInterventionAdapter;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.Home.helper.StreamDataProcessor;
import com.welrevel.znzi.business.Home.helper.WavAudioPlayerHelper;
import com.welrevel.znzi.business.phy.bean.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import org.json.JSONArray;

public class HomeAIInterventionFragment extends BaseFragment  {
    private AiInterventionAdapter aiInterventionAdapter;

    @BindView(R.id.recycleview)
    RecyclerView msgRecycleview;

    private List<QuestionBean> mBubbleBeans = new ArrayList<>();
    private List<QuestionBean> mCurrentCommandsBeans = new ArrayList<>();
    private QuestionBean curClickBean;
    private String allQuestionRecord="";

    private int completeWater=0;
    //接口调用：添加行动泡泡及问题
    private void addChatSystemBubbleMessage(List<QuestionBean> questionBeans){
        Log.i("HomeAIInterventionFragment","接口调用：添加行动泡泡及问题 - addChatSystemBubbleMessage");
        mCurrentCommandsBeans.clear();
        curClickBean=null;
        completeWater=0;

        removeBubbleAndQuestionMessage();

        // While isSleep is "1", the state above is still reset and old bubbles are still stripped,
        // but nothing new is added.
        if(Objects.equals(isSleep, "1")){
            return;
        }
        // With an empty list no bubble message is added. The report question can still be sent,
        // but only if the last message is type "1" or "7".
        if(questionBeans.size()==0){
            if(reportQuestion!=null&&reportQuestion.length()>0){
                if(aiInterventionAdapter.getData()!=null&&aiInterventionAdapter.getData().size()!=0){
                    ChatMessage.DataBean lastMessage = aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size() - 1);
                    if("1".equals(lastMessage.getMsgType())||"7".equals(lastMessage.getMsgType())){
                        sendSystemQuestionMessage();
                    }
                }
            }
            return;
        }
        ChatMessage.DataBean message = new ChatMessage.DataBean();
        message.setQuestionBean(questionBeans);
        message.setMsgType("7");
        message.setContentType("1");
        message.setIsView("0");
        aiInterventionAdapter.addData(message);
        //滚动到最后一条消息
        if (aiInterventionAdapter.getItemCount() > 2) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) msgRecycleview.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(aiInterventionAdapter.getItemCount() - 2,0); // 将指定位置置顶
        } else {
            msgRecycleview.smoothScrollToPosition(aiInterventionAdapter.getItemCount() - 1);
        }
        if(reportQuestion!=null&&reportQuestion.length()>0){
            if(aiInterventionAdapter.getData()!=null&&aiInterventionAdapter.getData().size()!=0){
                ChatMessage.DataBean lastMessage = aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size() - 1);
                if("1".equals(lastMessage.getMsgType())||"7".equals(lastMessage.getMsgType())){
                    sendSystemQuestionMessage();
                }
            }
        }


    }


    private boolean isEditBubble=false;//泡泡上是否开启编辑


    //移除消息
    private void removeBubbleAndQuestionMessage(){
        isEditBubble=false;
        if (aiInterventionAdapter!=null && aiInterventionAdapter.getData().size() != 0) {
            //判断最后一条消息
            ChatMessage.DataBean lastMessage = aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size() - 1);
            if (lastMessage.getMsgType().equals("6")) {
                // 移除最后一条消息
                aiInterventionAdapter.getData().remove(aiInterventionAdapter.getData().size() - 1);
                if (aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size() - 1).getMsgType().equals("7")) {
                    aiInterventionAdapter.getData().remove(aiInterventionAdapter.getData().size() - 1);
                }
                if (aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size() - 1).getMsgType().equals("8")) {
                    aiInterventionAdapter.getData().remove(aiInterventionAdapter.getData().size() - 1);
                }
                aiInterventionAdapter.notifyDataSetChanged();
            }else if (lastMessage.getMsgType().equals("7")) {
                // 移除最后一条消息
                aiInterventionAdapter.getData().remove(aiInterventionAdapter.getData().size() - 1);
                if (aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size() - 1).getMsgType().equals("8")) {
                    aiInterventionAdapter.getData().remove(aiInterventionAdapter.getData().size() - 1);
                }
                aiInterventionAdapter.notifyDataSetChanged();
            } else if (lastMessage.getMsgType().equals("8")) {
                // 移除最后一条消息
                aiInterventionAdapter.getData().remove(aiInterventionAdapter.getData().size() - 1);
                aiInterventionAdapter.notifyDataSetChanged();
            }
        }
    }

    //添加系统消息，并开始等候计时
    private void addChatSystemMessage(String content) {
        removeBubbleAndQuestionMessage();
        if(aiInterventionAdapter!=null&&aiInterventionAdapter.getData().size()>0){
            //获取最后一条消息内容
            ChatMessage.DataBean chatMessage = aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size()-1);
            Log.i("HomeAIInterventionFragment","获取最后一条消息内容addChatSystemMessage："+chatMessage.getMsgType()+"-----"+chatMessage.getContent());
            if("1".equals(chatMessage.getMsgType())&&(chatMessage.getContent().contains("AI健康教练正根据您的数据分析中...")||chatMessage.getContent().contains("AI健康教练正根据您的提问思考答案...")||chatMessage.getContent().contains("AI健康教练正帮助您收集整理"))){
                Log.i("HomeAIInterventionFragment","进入最后一条消息中  是等待消息");
                // A failed waiting message, one holding "(" after its first character plus the
                // failure text, is dropped. The call then runs again, so a stack of failed waiting
                // messages is cleared before the new one is added.
                if(chatMessage.getContent().indexOf("(")>0&&chatMessage.getContent().contains("请求失败，请稍后重试")){
                    aiInterventionAdapter.getData().remove(aiInterventionAdapter.getData().size() - 1);
                    aiInterventionAdapter.notifyDataSetChanged();
                    addChatSystemMessage(content);
                }
            }else{
                String newContent=content;
                // When the last message's content is one of the recorded questions, the waiting
                // text replaces the given content.
                if(aiInterventionAdapter!=null&&aiInterventionAdapter.getData().size()>0&&chatMessage.getContent()!=null&&allQuestionRecord.contains(chatMessage.getContent())){
                    newContent="AI健康教练正根据您的提问思考答案...";
                }
                ChatMessage.DataBean message = new ChatMessage.DataBean();
                message.setContent(newContent);
                message.setMsgType("1");
                message.setContentType("1");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formatDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                message.setFormatDate(formatDate);
                aiInterventionAdapter.addData(message);
                msgRecycleview.scrollToPosition(aiInterventionAdapter.getItemCount() - 1);
                startWaitingTimer();
            }
        }
    }

    Runnable runnable ;
    ImageView curPlayImageView = null;
    private Handler handler;

    /**
     * The first tick runs at once and later ticks run every 1000 ms, only while the last message
     * is still a type "1" waiting text. When it is not, ticks stop without resetting the counter.
     * An empty list goes through stopWaitingTimer instead.
     */
    private void startWaitingTimer() {
        Log.i("HomeAIInterventionFragment","当前是等候消息：startWaitingTimer");
        runnable = new Runnable() {
            @Override
            public void run() {
                if(aiInterventionAdapter!=null&&aiInterventionAdapter.getData().size()>0){
                    //获取最后一条消息内容
                    ChatMessage.DataBean chatMessage = aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size() - 1);
                    Log.i("HomeAIInterventionFragment","获取最后一条消息内容addChatSystemMessage："+chatMessage.getMsgType()+"-----"+chatMessage.getContent());
                    if ("1".equals(chatMessage.getMsgType()) && (chatMessage.getContent().contains("AI健康教练正根据您的数据分析中...") || chatMessage.getContent().contains("AI健康教练正根据您的提问思考答案...")|| chatMessage.getContent().contains("AI健康教练正帮助您收集整理"))) {
                        waitingSeconds++;
                        //更新最后进行中的等候消息更新
                        aiInterventionAdapter.updateWaitingSeconds(waitingSeconds);
                        // 每秒回调一次
                        handler.postDelayed(this, 1000);
                    }
                }else{
                    stopWaitingTimer(0);
                }
            }
        };
        handler.post(runnable);
    }
    //等候时间
    int waitingSeconds = 0;
    private void stopWaitingTimer(int num) {
        Log.i("HomeAIInterventionFragment","最后一条消息是等候消息：stopWaitingTimer");
        waitingSeconds=0;
        // Only 500 marks the waiting message as failed. Any other value just resets the counter
        // and stops the ticks.
        if (num == 500) {
            aiInterventionAdapter.endWaitingSeconds("请求失败，请稍后重试");
        }
        aiInterventionAdapter.lastContent = "";
        handler.removeCallbacks(runnable);
        runnable = null;
    }

    //消息：等待回复的等候消息
    private void addChatSystemWaitReplyMessage(String content) {
        removeBubbleAndQuestionMessage();
        ChatMessage.DataBean message = new ChatMessage.DataBean();
        message.setContent(content);
        message.setMsgType("1");
        message.setContentType("1");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        message.setFormatDate(formatDate);
        aiInterventionAdapter.addData(message);
        startWaitingTimer();
        msgRecycleview.scrollToPosition(aiInterventionAdapter.getItemCount() - 1);
    }


    //添加类型为8的消息，随后添加行动泡泡
    private void addChatSystemWaterMessage() {
        removeBubbleAndQuestionMessage();
        ChatMessage.DataBean message = new ChatMessage.DataBean();
        message.setContent("");
        message.setMsgType("8");
        message.setContentType("1");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        message.setFormatDate(formatDate);
        aiInterventionAdapter.addData(message);
        msgRecycleview.scrollToPosition(aiInterventionAdapter.getItemCount() - 1);
        // The same rule as in addChatSystemBubbleMessage applies here. With no bubbles, the report
        // question is sent only when the last message is type "1" or "7".
        if(mBubbleBeans.size()==0){
            if(reportQuestion!=null&&reportQuestion.length()>0){
                if(aiInterventionAdapter.getData()!=null&&aiInterventionAdapter.getData().size()!=0){
                    ChatMessage.DataBean lastMessage = aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size() - 1);
                    if("1".equals(lastMessage.getMsgType())||"7".equals(lastMessage.getMsgType())){
                        sendSystemQuestionMessage();
                    }
                }
            }
        }else{
            ChatMessage.DataBean chatMessage = new ChatMessage.DataBean();
            chatMessage.setQuestionBean(mBubbleBeans);
            chatMessage.setMsgType("7");
            chatMessage.setContentType("1");
            aiInterventionAdapter.addData(chatMessage);
            //滚动到最后一条消息
            if (aiInterventionAdapter.getItemCount() > 2) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) msgRecycleview.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(aiInterventionAdapter.getItemCount() - 2,0); // 将指定位置置顶
            } else {
                msgRecycleview.smoothScrollToPosition(aiInterventionAdapter.getItemCount() - 1);
            }
            if(reportQuestion!=null&&reportQuestion.length()>0){
                if(aiInterventionAdapter.getData()!=null&&aiInterventionAdapter.getData().size()!=0){
                    ChatMessage.DataBean lastMessage = aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size() - 1);
                    if("1".equals(lastMessage.getMsgType())||"7".equals(lastMessage.getMsgType())){
                        sendSystemQuestionMessage();
                    }
                }
            }
        }
    }

    //消息：用户自己发送的消息
    private void addChatSelfMessage(String content) {
        // Playback is stopped and the icon reset before the user's message is added, so no icon is
        // left showing the playing state for earlier audio.
        if(curPlayImageView!=null&& WavAudioPlayerHelper.getInstance().isPlaying()){
            curPlayImageView.setImageResource(R.mipmap.ai_yuyinbofang);
            StreamDataProcessor.getInstance().stopPlay();
            curPlayImageView=null;
        }
        removeBubbleAndQuestionMessage();
        ChatMessage.DataBean message = new ChatMessage.DataBean();
        message.setContent(content);
        message.setMsgType("2");
        message.setContentType("1");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        message.setFormatDate(formatDate);
        aiInterventionAdapter.addData(message);
        msgRecycleview.scrollToPosition(aiInterventionAdapter.getItemCount() - 1);
    }

    private void initSystemMessage() {
        //默认消息
        msgRecycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                addChatSystemMessage("AI健康教练正根据您的数据分析中...");
            }
        }, 200);
    }

    //直接提交问题 消息：AI健康教练正根据您的提问思考答案
    private void initSystemWaitReplyMessage() {
        msgRecycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                addChatSystemWaitReplyMessage("AI健康教练正根据您的提问思考答案...");
            }
        }, 200);
    }

    final void initSystemEmptyMessage() {
        //默认消息
        msgRecycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                addChatSystemMessage("网络异常...");
            }
        }, 400);
    }

    /**
     * The string "1" suppresses new bubble messages in addChatSystemBubbleMessage.
     */
    String isSleep="0";
    private JSONArray reportQuestion;

}
