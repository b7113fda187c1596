package com.welrevel.znzi.business.Home.New;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Home.adapter.AiInterventionAdapter;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.phy.bean.ChatMessage;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.Utils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAIInterventionFragment extends BaseFragment {
    private AiInterventionAdapter aiInterventionAdapter;
    @BindView(R.id.recycleview)
    RecyclerView msgRecycleview;
    private String mUserId=null;
    /**
     * The AI base URL is read once, when the fragment is constructed.
     */
    private String test= GlobalApp.getInstance().getAiBaseUrl();
    /**
     * Defaults used until getCurrentProcess succeeds: step "1", starting level, 0% done.
     */
    private String currentProcess = "1";//起始环节
    private String currentLevel = "新手";//用户等级
    private String currentPercent = "0%";//完成度
    private JSONArray reportQuestion;
    private String questionRecord;
    private List<QuestionBean> mBubbleBeans = new ArrayList<>();
    private List<QuestionBean> mCurrentCommandsBeans = new ArrayList<>();
    private String allQuestionRecord = "";
    /**
     * Amount of water already drunk. 0 means none, and water bubbles are then shown unchanged.
     */
    private int completeWater=0;
    private Handler handler;

    private void updateSystemMessage(final String newMsg, final String type) {
        // Runs 100 ms later on the RecyclerView's queue, so it sees the adapter list as it is
        // then, not at call time. Every element is cast to ChatMessage.DataBean, so the adapter
        // must hold only that type.
        msgRecycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(aiInterventionAdapter.getData()!=null && aiInterventionAdapter.getData().size()!=0){
                    ChatMessage.DataBean dataBean=(ChatMessage.DataBean) aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size()-1);
                    Log.i("HomeAIInterventionFragment","接口调用 获取最后一条消息内容updateSystemMessage："+dataBean.getMsgType()+"----"+dataBean.getContent());
                    // A waiting placeholder has msgType "1" and either contains one of the
                    // "thinking" texts or equals the network-error text exactly. Only such a
                    // message is overwritten. A normal reply is never replaced.
                    if("1".equals(dataBean.getMsgType()) &&
                            (
                            dataBean.getContent().contains("AI健康教练正根据您的数据分析中...") ||
                            dataBean.getContent().contains("AI健康教练正根据您的提问思考答案...") ||
                            "网络异常...".equals(dataBean.getContent()) ||
                            dataBean.getContent().contains("AI健康教练正帮助您收集整理")
                                    )){


                        Log.i("HomeAIInterventionFragment","进入最后一条消息中  是等待消息");
                        // The placeholder is edited in place, so the reply takes the waiting
                        // message's position instead of being appended after it.
                        dataBean.setContent(newMsg);
                        aiInterventionAdapter.getData().set(aiInterventionAdapter.getData().size()-1,dataBean);
                        aiInterventionAdapter.notifyDataSetChanged();
                        // The waiting timer is stopped only once a placeholder was found and
                        // replaced.
                        stopWaitingTimer(0);
                        Log.i("HomeAIInterventionFragment", "改变消息 内容为 WAITING类型");
                        //在这个位置进行气泡 和 8个命令的添加
                        //需要判断此时是否有  选择的喝水量 和 完成喝水的量


                        if(completeWater!=0){
                            Log.i("HomeAIInterventionFragment","接口调用 喝水量："+completeWater);
                            // With completeWater non-zero but no bubbles, neither bubbles nor
                            // commands are added, even for type "1".
                            if(mBubbleBeans!=null && mBubbleBeans.size()>0){
                                //再循环去掉气泡中已喝的 n ml
                                for (int i = 0; i < mBubbleBeans.size(); i++) {

                                    // Bubble titles are rewritten in place, so mBubbleBeans keeps
                                    // the reduced target after this call.
                                    if(mBubbleBeans.get(i).getKey().contains("喝水")){
                                        //拿到目标值
                                        int destinationWater= Utils.extractNumber(mBubbleBeans.get(i).getTitle());
                                        // A zero result from extractNumber leaves the bubble
                                        // untouched.
                                        if(destinationWater!=0){
                                            if(destinationWater-completeWater<=0){
                                                //说明剩余为零 该直接移除
                                                mBubbleBeans.remove(i);
                                                // Steps back after removal so the element shifted
                                                // into slot i is not skipped.
                                                i--;
                                            }else{
                                                //说明剩余不为0  需要替换
                                                int newWaterValue=destinationWater-completeWater;
                                                // For example, a title target of 2000 with
                                                // completeWater 500 is rewritten to show 1500. A
                                                // target of 500 or less with the same completeWater
                                                // removes the bubble.
                                                String title=Utils.replaceNumber(mBubbleBeans.get(i).getTitle(),newWaterValue);
                                                mBubbleBeans.get(i).setTitle(title);
                                            }
                                        }
                                    }

                                }

                                // Type "0" appends only bubbles. Type "1" appends only the stored
                                // commands, and only if there are any. Any other type appends
                                // nothing.
                                if(Objects.equals(type, "0")){
                                    //命令0 只能添加 bubble
                                    addChatSystemBubbleMessage(mBubbleBeans);
                                }else if(Objects.equals(type, "1")){
                                    // 命令1 只能添加 commands8
                                    if(mCurrentCommandsBeans.size()>0){
                                        //有当前连接的Commands
                                        addCommandsAboutSelectedTodayPlan(mCurrentCommandsBeans);
                                    }
                                }
                            }
                        }else{
                            //喝水量为0
                            if(Objects.equals(type, "0")){
                                //命令0 只能添加 bubble
                                addChatSystemBubbleMessage(mBubbleBeans);
                            }else if(Objects.equals(type, "1")){
                                // 命令1 只能添加 commands8
                                if(mCurrentCommandsBeans.size()>0){
                                    //有当前连接的Commands
                                    addCommandsAboutSelectedTodayPlan(mCurrentCommandsBeans);
                                }
                            }
                        }


                    }else{
                        //判断最后第二条消息 是不是 等待消息
                        ChatMessage.DataBean dataBean2=(ChatMessage.DataBean) aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size()-2);
                        // Falls back to the second-to-last message when the last one is not a
                        // placeholder, for example when another message arrived after it. The
                        // handling is the same as for the last message.
                        Log.i("HomeAIInterventionFragment","接口调用 获取最后一条消息内容updateSystemMessage2："+dataBean2.getMsgType()+"----"+dataBean2.getContent());
                        if("1".equals(dataBean2.getMsgType()) &&
                                (dataBean2.getContent().contains("AI健康教练正根据您的数据分析中...")
                                || dataBean2.getContent().contains("AI健康教练正根据您的提问思考答案...")
                                        || "网络异常...".equals(dataBean2.getContent())
                                        || dataBean2.getContent().contains("AI健康教练正帮助您收集整理")
                                )){

                            Log.i("HomeAIInterventionFragment","进入最后一条消息中  是等待消息");
                            dataBean2.setContent(newMsg);
                            aiInterventionAdapter.getData().set(aiInterventionAdapter.getData().size()-2,dataBean2);
                            aiInterventionAdapter.notifyDataSetChanged();
                            stopWaitingTimer(0);
                            Log.i("HomeAIInterventionFragment", "改变消息 内容为 WAITING类型");
                            if(completeWater!=0){
                                Log.i("HomeAIInterventionFragment","接口调用 喝水量："+completeWater);
                                if(mBubbleBeans!=null && mBubbleBeans.size()>0){
                                    //再循环去掉气泡中已喝的 n ml
                                    for (int i = 0; i < mBubbleBeans.size(); i++) {
                                        if(mBubbleBeans.get(i).getKey().contains("喝水")){
                                            //拿到目标值
                                            int destinationWater= Utils.extractNumber(mBubbleBeans.get(i).getTitle());
                                            if(destinationWater!=0){
                                                if(destinationWater-completeWater<=0){
                                                    //说明剩余为零 该直接移除
                                                    mBubbleBeans.remove(i);
                                                    i--;
                                                }else{
                                                    //说明剩余不为0  需要替换
                                                    int newWaterValue=destinationWater-completeWater;
                                                    String title=Utils.replaceNumber(mBubbleBeans.get(i).getTitle(),newWaterValue);
                                                    mBubbleBeans.get(i).setTitle(title);
                                                }
                                            }
                                        }
                                    }

                                    if(Objects.equals(type, "0")){
                                        //命令0 只能添加 bubble
                                        addChatSystemBubbleMessage(mBubbleBeans);
                                    }else if(Objects.equals(type, "1")){
                                        // 命令1 只能添加 commands8
                                        if(mCurrentCommandsBeans.size()>0){
                                            //有当前连接的Commands
                                            addCommandsAboutSelectedTodayPlan(mCurrentCommandsBeans);

                                        }
                                    }
                                }
                            }else{
                                //喝水量为0
                                if(Objects.equals(type, "0")){
                                    //命令0 只能添加 bubble
                                    addChatSystemBubbleMessage(mBubbleBeans);
                                }else if(Objects.equals(type, "1")){
                                    // 命令1 只能添加 commands8
                                    if(mCurrentCommandsBeans.size()>0){
                                        //有当前连接的Commands
                                        addCommandsAboutSelectedTodayPlan(mCurrentCommandsBeans);

                                    }
                                }
                            }

                        }else{
                            //判断倒数第三条 是不是等待消息
                            ChatMessage.DataBean dataBean3=(ChatMessage.DataBean) aiInterventionAdapter.getData().get(aiInterventionAdapter.getData().size()-3);
                            // Third and final fallback. If none of the last three messages is a
                            // placeholder, newMsg is dropped and no bubbles or commands are added.
                            Log.i("HomeAIInterventionFragment","接口调用 获取最后一条消息内容updateSystemMessage3："+dataBean3.getMsgType()+"----"+dataBean3.getContent());
                            if("1".equals(dataBean3.getMsgType()) &&
                                    (dataBean3.getContent().contains("AI健康教练正根据您的数据分析中...")
                                            || dataBean3.getContent().contains("AI健康教练正根据您的提问思考答案...")
                                            || "网络异常...".equals(dataBean3.getContent())
                                            || dataBean3.getContent().contains("AI健康教练正帮助您收集整理")
                                    )){

                                Log.i("HomeAIInterventionFragment","进入最后一条消息中  是等待消息");
                                dataBean3.setContent(newMsg);
                                aiInterventionAdapter.getData().set(aiInterventionAdapter.getData().size()-3,dataBean3);
                                aiInterventionAdapter.notifyDataSetChanged();
                                stopWaitingTimer(0);
                                Log.i("HomeAIInterventionFragment", "改变消息 内容为 WAITING类型");
                                if(completeWater!=0){
                                    Log.i("HomeAIInterventionFragment","接口调用 喝水量："+completeWater);
                                    if(mBubbleBeans!=null && mBubbleBeans.size()>0){
                                        //再循环去掉气泡中已喝的 n ml
                                        for (int i = 0; i < mBubbleBeans.size(); i++) {
                                            if(mBubbleBeans.get(i).getKey().contains("喝水")){
                                                //拿到目标值
                                                int destinationWater= Utils.extractNumber(mBubbleBeans.get(i).getTitle());
                                                if(destinationWater!=0){
                                                    if(destinationWater-completeWater<=0){
                                                        //说明剩余为零 该直接移除
                                                        mBubbleBeans.remove(i);
                                                        i--;
                                                    }else{
                                                        //说明剩余不为0  需要替换
                                                        int newWaterValue=destinationWater-completeWater;
                                                        String title=Utils.replaceNumber(mBubbleBeans.get(i).getTitle(),newWaterValue);
                                                        mBubbleBeans.get(i).setTitle(title);
                                                    }
                                                }
                                            }
                                        }

                                        if(Objects.equals(type, "0")){
                                            //命令0 只能添加 bubble
                                            addChatSystemBubbleMessage(mBubbleBeans);
                                        }else if(Objects.equals(type, "1")){
                                            // 命令1 只能添加 commands8
                                            if(mCurrentCommandsBeans.size()>0){
                                                //有当前连接的Commands
                                                addCommandsAboutSelectedTodayPlan(mCurrentCommandsBeans);

                                            }
                                        }
                                    }
                                }else{
                                    //喝水量为0
                                    if(Objects.equals(type, "0")){
                                        //命令0 只能添加 bubble
                                        addChatSystemBubbleMessage(mBubbleBeans);
                                    }else if(Objects.equals(type, "1")){
                                        // 命令1 只能添加 commands8
                                        if(mCurrentCommandsBeans.size()>0){
                                            //有当前连接的Commands
                                            addCommandsAboutSelectedTodayPlan(mCurrentCommandsBeans);

                                        }
                                    }
                                }

                            }
                        }
                    }
                }else{
                    // With an empty list there is no placeholder to replace, so newMsg is appended
                    // as a new system message.
                    addChatSystemMessage(newMsg);
                }
            }
        }, 100);
    }

    /**
     * sendSystemQuestionMessage 发送系统问题消息
     */
    private void sendSystemQuestionMessage(){
        // Collects the questions from reportQuestion that are not already in questionRecord. For
        // example, questionRecord "A&B" and reportQuestion ["A","B","C"] give [C].
        List<QuestionBean> outputList = new ArrayList<>();
        String[] divisionArray=questionRecord.split("&");
        Log.i("HomeAIInterventionFragment", "questionRecord 分割 &："+divisionArray);
        // The comparison uses exact string equality after splitting on "&". Duplicates in
        // questionRecord collapse into one entry.
        Set<String> set1 = new HashSet<>(Arrays.asList(divisionArray));
        List<String> list2 = new ArrayList<>();
        // 将JSONArray的元素添加到List中
        try {
            for (int i = 0; i < reportQuestion.length(); i++) {
                list2.add(reportQuestion.getString(i));
            }
        } catch (JSONException e) {
            // A malformed reportQuestion aborts the whole method with an unchecked exception. No
            // partial question list is shown.
            throw new RuntimeException("Error parsing JSON", e);
        }
        for (String s : list2) {

            // Every reported question is appended, including ones already asked. The field keeps
            // growing across calls, and each entry ends with "&", for example "A&B&C&".
            allQuestionRecord+=s+"&";

            if (!set1.contains(s)) {
                outputList.add(new QuestionBean(s,""));
            }
        }
        Log.i("HomeAIInterventionFragment", "过滤后的最终问题消息："+outputList);
        // Nothing is added to the chat when every question was already asked.
        if(outputList.size()>0){
            addChatSystemQuestionMessage(outputList);
        }
    }


    /**
     * getCurrentProcess 获取当前步骤
     */
    private void getCurrentProcess() {
        Log.i("HomeAIInterventionFragment", "接口调用：获取当前步骤 - getCurrentProcess");

        String url= null;
        url=test+ "/public/process/record/obtain";

        JSONObject object = new JSONObject();
        try {
            // The request carries only userId. With mUserId still null, the JSON omits the key.
            object.put("userId", mUserId);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, object.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                try {
                    Log.i("HomeAIInterventionFragment", "接口调用：获取当前步骤 - getCurrentProcess" + "\n" + response);
                    // Only code 200 counts as success. Any other code sends message 1004 to the
                    // handler.
                    if (response.getInt("code") == 200) {
                        //链接
                        String processLink = response.getJSONObject("data").getString("processLink");
                        //等级
                        currentLevel = response.getJSONObject("data").getString("level");
                        //完成度
                        currentPercent = response.getJSONObject("data").getString("percent");
                        //分数
                        String grade = response.getJSONObject("data").getString("grade");
                        // The fields are read in sequence. If a later key is missing, the earlier
                        // ones (currentLevel, currentPercent) are already updated, the exception
                        // is only printed, and no handler message is sent.
                        if (TextUtils.isEmpty(processLink)) {
                            // An empty processLink restarts at step "1" and signals 9001.
                            currentProcess = "1";
                            handler.sendEmptyMessage(9001);
                        } else {
                            currentProcess = processLink;
                            // A non-empty link becomes the current step. The handler message id is
                            // whatever getProcessLink maps it to.
                            handler.sendEmptyMessage(getProcessLink(processLink));
                        }
                        Log.i("HomeAIInterventionFragment", "getCurrentProcess success" + processLink);
                    } else {
                        handler.sendEmptyMessage(1004);
                        Log.i("HomeAIInterventionFragment", "getCurrentProcess fail");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // An HTTP failure signals 1005. A network error below only calls the base handler
                // and sends no message, so the handler is never told.
                handler.sendEmptyMessage(1005);
            }

            @Override
            public void netError() {
                super.netError();

            }
        });


    }

    /**
     * 保存当前步骤
     */
    private void saveCurrentProcess(String current) {

        String url= null;
        url=test+"/public/process/record/save";

        JSONObject object = new JSONObject();
        try {
            object.put("userId", mUserId);
            // Sends the step as given. The server response is only logged, so a failed save is
            // never retried or reported.
            object.put("processLink", current);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity())).postJsonData(url, object.toString(), null, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        Log.i("getCurrentModel", "getCurrentModel success");
                    } else {
                        Log.i("getCurrentModel", "getCurrentModel fail");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void netError() {
                super.netError();

            }

            // Failures are ignored silently.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });



    }


}
