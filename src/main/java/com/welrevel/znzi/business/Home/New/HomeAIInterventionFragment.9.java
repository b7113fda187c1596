package com.welrevel.znzi.business.Home.New;

import android.util.Log;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DateUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Home.adapter.AiInterventionAdapter;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.business.phy.bean.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment shows the AI intervention chat. It reacts to changes in the day's monitor record
 * by completing actions and removing suggestion bubbles.
 */
public class HomeAIInterventionFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView msgRecycleview;

    private AiInterventionAdapter aiInterventionAdapter;
    private String mUserId = null;
    private boolean canInteractive = true;
    private boolean isCompleteAudioplay = false;
    private List<QuestionBean> mBubbleBeans = new ArrayList<>();
    private List<QuestionBean> mCurrentCommandsBeans = new ArrayList<>();
    private String dayMonitorData;
    private QuestionBean curClickBean;
    private String dayMonitorDietData = "";
    private String fixedDate = "";
    private int todayDietScore = 0;

    //按日获取生活方式及体征测量记录
    private void getDayMonitorListByDayForAI(String prePrivateDayPrompt) {
        Log.i("HomeAIInterventionFragment", "接口调用：按日获取生活方式及体征测量记录 - getDayMonitorListByDayForAI");
        Map<String, String> map = new HashMap<>();
        map.put(Content.userId, mUserId);
        String todayDate = DateUtils.formatDateWithType(DateUtils.getTodayDate(), "yyyyMMdd");
        // When interaction is disabled, the stored fixedDate is queried instead of today.
        map.put("monitorDate", canInteractive ? todayDate : fixedDate);
        MyOkHttp.get().getJson(BaseUrl.BaseURL + "/znZIService/dayMonitor/dayMonitorListByDayForAI", map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    String temp = response.optString("data");

                    int endIndex = temp.indexOf("；饮食内容");
                    // The data text is "name：value；name：value；饮食内容：…". Swapping the full-width
                    // colon for `":"` and the full-width semicolon for `";"` turns the part before
                    // the diet section into `{"血压":"未测量";"体重":"60kg"}`. org.json accepts ';' as
                    // well as ',' between object members, so this parses as one flat object of
                    // strings.
                    String tempMonitorData = temp.substring(0, endIndex).replaceAll("：", "\":\"").replaceAll("；", "\";\"");
                    JSONObject monitorData = new JSONObject("{\"" + tempMonitorData + "\"}");

                    // The offset 5 skips the five characters of "饮食内容：", so dietStr is either
                    // "未记录" or the diet JSON array text.
                    String dietStr = response.optString("data").substring(response.optString("data").indexOf("饮食内容：") + 5);
                    JSONArray dietFormatArray = new JSONArray();
                    if (!dietStr.equals("未记录")) {
                        Objects.equals(dayMonitorDietData, tempMonitorData);
                        // Backslashes and newlines are stripped and full-width colons are made
                        // ASCII before parsing the text as a JSON array.
                        String dietStr1 = dietStr.replaceAll("\\\\", "");//去除字符串中转义字符“\”
                        String dietStr2 = dietStr1.replaceAll("：", ":");//将中文的冒号替换为英文

                        dietStr = dietStr2.replaceAll("\n", "");
                        dietFormatArray = new JSONArray(dietStr);
                        Log.i("HomeAIInterventionFragment", "接口调用：饮食记录-今日饮食：" + dietStr);
                        int total = 0;
                        int avg;
                        int totalDays = 0;
                        // The score is an integer average over entries whose "AI饮食评分" is non-empty
                        // after dropping "分". For example, "80分", "75分" and "" give 155 / 2 = 77.
                        // If no entry has a score, todayDietScore keeps its previous value.
                        for (int i = 0; i < dietFormatArray.length(); i++) {
                            JSONObject object = (JSONObject) dietFormatArray.get(i);
                            String dietScore = object.optString("AI饮食评分");
                            if (dietScore.contains("分")) {
                                dietScore = dietScore.replace("分", "");
                            }
                            if (!dietScore.isEmpty()) {
                                totalDays++;
                                total = total + Integer.parseInt(dietScore);
                                Log.i("HomeAIInterventionFragment", "接口调用：饮食记录-饮食得分：" + dietScore);
                            }
                            if (i == dietFormatArray.length() - 1) {
                                if (totalDays > 0) {
                                    avg = total / totalDays;
                                    todayDietScore = avg;
                                    Log.i("HomeAIInterventionFragment", "接口调用：饮食记录-今日平均分：" + todayDietScore);
                                }
                            }
                        }
                    } else {
                        // Only an explicit "未记录" resets the score to 0.
                        todayDietScore = 0;
                    }
                    dayMonitorDietData = dietStr;

                    // An empty previous snapshot or an unchanged one means no record change. Only
                    // a finished audio session can then complete the clicked action.
                    if (dayMonitorData.isEmpty() || Objects.equals(dayMonitorData, tempMonitorData)) {
                        if (isCompleteAudioplay) {
                            Log.i("HomeAIInterventionFragment", curClickBean.getKey());
                            String curKey = "";
                            // Only these meditation keys qualify. For any other key curKey stays
                            // empty, so the check below fails for a non-empty key.
                            if (curClickBean.getKey().contains("睡前吐纳") ||
                                    curClickBean.getKey().contains("晨间冥想疗愈") ||
                                    curClickBean.getKey().contains("冥想疗愈-缓解焦虑") ||
                                    curClickBean.getKey().contains("睡前冥想疗愈") ||
                                    curClickBean.getKey().contains("冥想疗愈-缓解失眠") ||
                                    curClickBean.getKey().contains("午间冥想疗愈") ||
                                    curClickBean.getKey().contains("冥想疗愈-改善心情")) {
                                curKey = curClickBean.getKey();
                            }
                            if (curClickBean.getKey().equals(curKey)) {
                                String curTitle = curClickBean.getTitle();
                                updateInfoAndSendMsg(curClickBean.getTitle(), curClickBean.getKey(), "");
                                boolean inQuestionBubble = false;
                                for (QuestionBean bean :
                                        mBubbleBeans) {
                                    if (bean.getTitle() == curClickBean.getTitle()) {
                                        inQuestionBubble = true;
                                        break;
                                    }
                                }
                                if (inQuestionBubble) {
                                    Log.i("HomeAIInterventionFragment", "接口调用：1 数据有变化-需要删除的泡泡-" + curTitle);
                                    String str = "";
                                    str = String.format("我完成了记录\"%s\"的健康行动", curClickBean.getKey());
                                    // The order is to remove the bubble/question message, echo the
                                    // user's sentence, request the reply, then drop the bean from
                                    // mBubbleBeans.
                                    removeBubbleAndQuestionMessage();
                                    addChatSelfMessage(str);
                                    getExcuteActionsReply(str, curClickBean.getKey());
                                    mBubbleBeans.remove(curClickBean);
                                }
                            }
                            // The flag and the clicked bean are cleared so a later refresh does
                            // not report the same completion again.
                            isCompleteAudioplay = false;
                        }
                        curClickBean = null;
                    } else {
                        Log.i("HomeAIInterventionFragment", "接口调用：生活方式及体征测量记录 前" + dayMonitorData);
                        Log.i("HomeAIInterventionFragment", "接口调用：生活方式及体征测量记录 后" + tempMonitorData);
                        // The previous snapshot is rebuilt the same way so values can be compared
                        // key by key.
                        JSONObject oriDayMonitorData = new JSONObject("{\"" + dayMonitorData + "\"}");
                        if (curClickBean != null) {
                            Iterator<String> keys = monitorData.keys();
                            String key = "";
                            String value = "";
                            String oriValue = "";
                            // This finds the first key whose value differs from the previous
                            // snapshot. A step-count change counts only when it rises by more than
                            // 100: 5000 → 5080 is skipped and the search goes on, while 5000 →
                            // 5200 stops here. If nothing qualifies, key and value end up empty.
                            while (true) {
                                //没有找到有变化的记录项
                                if (!keys.hasNext()) {
                                    key = "";
                                    value = "";
                                    break;
                                }
                                key = keys.next();
                                value = monitorData.optString(key);
                                oriValue = oriDayMonitorData.optString(key);
                                if (value.equals(oriValue)) {
                                    continue;
                                }
                                if(key.equals("运动步数"))
                                {
                                    int value1=0,value2=0;
                                    // A value with no number found counts as 0 steps.
                                    if(!findNumberInString(value,"运动").isEmpty())
                                    {
                                        value1 = Integer.parseInt(findNumberInString(value,"运动"));
                                    }
                                    if(!findNumberInString(oriValue,"运动").isEmpty())
                                    {
                                        value2 = Integer.parseInt(findNumberInString(oriValue,"运动"));
                                    }
                                    int stepsChange = value1-value2;
                                    if( stepsChange>100){
                                        Log.i("HomeAIInterventionFragment", "接口调用：运动步数变化:"+stepsChange+"步");
                                        break;
                                    }
                                }else {
                                    Log.i("HomeAIInterventionFragment", "接口调用：数值变化:" + key+"-"+value);
                                    break;
                                }
                            }
                            // The changed item matches the clicked action by equal key or by the
                            // changed key containing it. It also matches by the fixed pairs 饮酒→限酒
                            // and 吸烟→戒烟.
                            if (curClickBean.getKey().equals(key) ||
                                    key.contains(curClickBean.getKey())||
                                    (key.equals("饮酒") && curClickBean.getKey().equals("限酒")) ||
                                    (key.equals("吸烟") && curClickBean.getKey().equals("戒烟"))){
                                String curTitle = curClickBean.getTitle();
                                // While plan commands are showing, the reply goes through them.
                                // Drinking and smoking send the recorded value instead of the
                                // generic completion text. The command list is cleared afterwards,
                                // whether or not a title matched.
                                if(mCurrentCommandsBeans.size()>0) {
                                    for (QuestionBean bean : mCurrentCommandsBeans) {
                                        if (bean.getTitle() == curClickBean.getTitle()){
                                            String str = "";
                                            removeBubbleAndQuestionMessage();
                                            if (key.equals("饮酒") && curClickBean.getKey().equals("限酒")) {
                                                str = "今日饮酒：" + value;
                                            } else if (key.equals("吸烟") && curClickBean.getKey().equals("戒烟")) {
                                                str = "今日吸烟：" + value;
                                            } else {
                                                str = String.format("我完成了记录\"%s\"的健康行动", curClickBean.getKey());
                                            }
                                            addChatSelfMessage(str);
                                            getExcuteActionsReply(str, curClickBean.getKey());
                                            break;
                                        }
                                    }
                                    mCurrentCommandsBeans.clear();
                                }else{
                                    updateInfoAndSendMsg(curClickBean.getTitle(), curClickBean.getKey(), "");
                                    boolean inQuestionBubble = false;
                                    for (QuestionBean bean :
                                            mBubbleBeans) {
                                        if (bean.getTitle() == curClickBean.getTitle()) {
                                            inQuestionBubble = true;
                                            break;
                                        }
                                    }
                                    if (inQuestionBubble) {
                                        Log.i("HomeAIInterventionFragment", "接口调用：1 数据有变化-需要删除的泡泡-" + curTitle);
                                        String str = "";
                                        str = String.format("我完成了记录\"%s\"的健康行动", curClickBean.getKey());
                                        removeBubbleAndQuestionMessage();
                                        addChatSelfMessage(str);
                                        getExcuteActionsReply(str, curClickBean.getKey());
                                        mBubbleBeans.remove(curClickBean);
                                    }
                                }
                            }
                        } else {
                            // With no clicked action, each changed measurement that is not "未测量"
                            // removes the first bubble with the same key. Keys not listed in the
                            // switch are ignored.
                            Iterator<String> keys = monitorData.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = monitorData.optString(key);
                                String oriValue = oriDayMonitorData.optString(key);
                                if (value.equals(oriValue)) {
                                    continue;
                                }
                                switch (key) {
                                    // Blood pressure and uric acid fall through into the shared
                                    // case below when measured.
                                    case "血压":
                                    case "尿酸":
                                        if (value.equals("未测量")) {
                                            break;
                                        }
                                    case "血糖":
                                    case "血脂":
                                    case "体重":
                                    case "体温":
                                    case "日晒":
                                        if (!value.equals("未测量")) {
                                            QuestionBean newBean = new QuestionBean("", "");
                                            for (QuestionBean bean :
                                                    mBubbleBeans) {
                                                if (key.equals(bean.getKey())) {
                                                    updateInfoAndSendMsg(bean.getTitle(), bean.getKey(), "");
                                                    Log.i("HomeAIInterventionFragment", "接口调用：2 数据有变化-需要删除的泡泡-" + bean.getTitle());
                                                    newBean = bean;
                                                    break;
                                                }
                                            }
                                            if (!newBean.getTitle().isEmpty()) {
                                                mBubbleBeans.remove(newBean);
                                                // The last adapter item is refreshed to show the
                                                // reduced bubble list.
                                                aiInterventionAdapter.notifyItemChanged(aiInterventionAdapter.getData().size() - 1);
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                        curClickBean = null;
                    }
                    // The snapshot is replaced only after the comparison, so the next refresh
                    // diffs against this response.
                    dayMonitorData = tempMonitorData;

                    // The lifestyle view is rebuilt only when a prompt is supplied.
                    if (!prePrivateDayPrompt.isEmpty()) {
                        setDayLifestyleView(prePrivateDayPrompt, monitorData, dietFormatArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    private void addChatSystemQuestionMessage(List<QuestionBean> questionBeans) {
        ChatMessage.DataBean item = new ChatMessage.DataBean();
        item.setQuestionBean(questionBeans);
        item.setMsgType("6");
        item.setContentType("1");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        item.setFormatDate(time);
        aiInterventionAdapter.addData(item);
        // With more than two items, the second-to-last item is pinned to the top so the previous
        // message stays visible above the new one. Otherwise the list smooth-scrolls to the last
        // item.
        if (aiInterventionAdapter.getItemCount() > 2) {
            LinearLayoutManager manager = (LinearLayoutManager) msgRecycleview.getLayoutManager();
            manager.scrollToPositionWithOffset(aiInterventionAdapter
                    .getItemCount() - 2, 0);
        } else {
            msgRecycleview.smoothScrollToPosition(aiInterventionAdapter.getItemCount() - 1);
        }
    }

    //今日计划下所有选项列表数据拼接
    private void addCommandsAboutSelectedTodayPlan(List<QuestionBean> commandsList) {
        // The heading is chosen from the first command's key. An empty list gets the generic
        // heading.
        String typeString = "";
        if (commandsList.size() > 0) {
            QuestionBean bean = commandsList.get(0);
            typeString = bean.getKey();
        }
        String message = "为您推荐以下健康行动:";
        if (typeString.contains("运动")) {
            message = "为您推荐以下运动:";
        } else if (typeString.contains("饮食")) {
            message = "为您推荐以下饮食内容:";
        } else if (typeString.contains("喝水")) {
            message = "为您推荐以下喝水量:";
        } else if (typeString.contains("日晒")) {
            message = "为您推荐以下日晒时间:";
        } else if (typeString.contains("戒烟") || typeString.contains("限酒")) {
            message = "面对不良生活方式的诱惑，您准备选择:";
        }
        // The "暂时不需要" option is appended to the caller's own list, which then becomes the
        // message's option list.
        QuestionBean bean1 = new QuestionBean("暂时不需要", "都不需要");
        commandsList.add(bean1);

        ChatMessage.DataBean item = new ChatMessage.DataBean();
        item.setQuestionBean(commandsList);
        item.setMsgType("7");
        item.setContentType("1");
        item.setIsView("1");
        // For message type 7 the heading text is carried in createBy.
        item.setCreateBy(message);
        aiInterventionAdapter.addData(item);
        if (aiInterventionAdapter.getItemCount() > 2) {
            LinearLayoutManager manager = (LinearLayoutManager) msgRecycleview.getLayoutManager();
            manager.scrollToPositionWithOffset(aiInterventionAdapter
                    .getItemCount() - 2, 0);
        } else {
            msgRecycleview.smoothScrollToPosition(aiInterventionAdapter.getItemCount() - 1);
        }
    }

}
