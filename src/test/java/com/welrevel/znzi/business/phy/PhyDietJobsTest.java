/*
 * Drives the diet, sport and assistant screens under Robolectric and checks the requests that
 * reach a local BackendStandIn serving the phy resource folder. Each test builds the screen a user
 * would start from, clicks through it with the shared PhyTestSupport helpers, and reads back what
 * was sent (`sent` for parameters, `body` for the raw request text). The private helpers
 * `rowWith`, `dialogView` and `keys` poll or walk view trees so that lists, dialog fragments and
 * the number keyboard can be used once they appear. `setUp` starts a fresh backend and logs in as
 * user u1 before every test, and `tearDown` stops that backend afterwards.
 */
package com.welrevel.znzi.business.phy;

import static com.welrevel.znzi.business.phy.PhyTestSupport.body;
import static com.welrevel.znzi.business.phy.PhyTestSupport.click;
import static com.welrevel.znzi.business.phy.PhyTestSupport.loggedIn;
import static com.welrevel.znzi.business.phy.PhyTestSupport.nextStarted;
import static com.welrevel.znzi.business.phy.PhyTestSupport.openNext;
import static com.welrevel.znzi.business.phy.PhyTestSupport.rows;
import static com.welrevel.znzi.business.phy.PhyTestSupport.sent;
import static com.welrevel.znzi.business.phy.PhyTestSupport.toast;
import static com.welrevel.znzi.business.phy.PhyTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.CadenceSportActivity;
import com.welrevel.znzi.business.Home.other.TabLayoutHelper;
import com.welrevel.znzi.business.phy.Widget.InputSportBPDialog;
import com.welrevel.znzi.business.phy.adapter.DietRecordListAdapter;
import com.welrevel.znzi.business.phy.bean.DietRecordData;
import com.welrevel.znzi.business.phy.view.CustomFoodActivity;
import com.welrevel.znzi.business.phy.view.DietHistoryActivity;
import com.welrevel.znzi.business.phy.view.InputDietActivity;
import com.welrevel.znzi.business.phy.view.SearchDietActivity;
import com.welrevel.znzi.business.phy.view.NewDiet.NewDietActivity;
import com.welrevel.znzi.business.phy.view.assistant.AiChatActivity;
import com.welrevel.znzi.business.phy.view.assistant.ChatWithAssistantActivity;
import com.welrevel.znzi.business.phy.view.assistant.HealthAssistantPreviewActivity;
import com.welrevel.znzi.business.phy.view.assistant.HealthAssistantWeChatHelpActivity;
import com.welrevel.znzi.business.phy.view.diet.DietCreateRecordActivity;
import com.welrevel.znzi.business.phy.view.diet.DietCreateRecordActivityByManual;
import com.welrevel.znzi.business.phy.view.diet.DietRecordListActivity;
import com.welrevel.znzi.business.phy.view.diet.DietSuggestDetailsActivity;
import com.welrevel.znzi.business.phy.view.diet.DietSuggestListActivity;
import com.welrevel.znzi.business.phy.view.sport.SportInputActivity;
import com.welrevel.znzi.business.phy.view.sport.SportRecordActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Diet, sport and assistant jobs of the phy part, from the screens the user opens them from,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhyDietJobsTest {

    /**
     * Record-insert path that the sport, cadence and breakfast tests all read back; sport records
     * are expected to carry type 7.
     */
    private static final String RECORD = "/znZIService/user/insertUserRecord";

    /**
     * Replaced in every setUp and stopped in tearDown, so requests recorded in one test never show
     * up in another.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Every test gets a new instance serving the phy resource folder; the login as u1 is the
        // user id that the diet feed test expects in `userId`.
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/phy"));
        loggedIn("u1");
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the backend is stopped before the next
        // setUp starts another one.
        backend.stop();
    }

    /**
     * Opens a page as a home health card would: the label goes under Content.type inside a bundle
     * stored at Content.bundle, with fixed news title and number values. `setup()` takes the
     * activity through create, start and resume before it is returned.
     */
    private static <T extends Activity> T card(Class<T> page, String label) {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, label);
        bundle.putString("newsTitle", "t");
        bundle.putString("newsNum", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra(Content.bundle, bundle);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Depth-first search that returns the first match in child order, or null. When text is given,
     * the view is cast to TextView and its whole text must equal it, so text may only be passed
     * for TextView kinds.
     */
    private static <V extends View> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        // Only ViewGroups are descended into; a leaf that doesn't match ends that branch.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the text, once the list is laid out. */
    private static View rowWith(RecyclerView list, String text) throws InterruptedException {
        // One-element array so the polling lambda can hand the row back out; a plain local could
        // not be assigned inside it.
        View[] row = new View[1];
        waitUntil("row " + text, () -> {
            // Lays the list out on every poll so rows bound after a late data load become children
            // before they are searched.
            PhyTestSupport.layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row qualifies if it holds some TextView and any of its texts contains the
                // wanted text as a substring. The loop doesn't break, so with several matches the
                // last laid-out child wins.
                if (find(list.getChildAt(i), TextView.class, null) != null && contains(list.getChildAt(i), text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Substring test over the whole subtree, unlike `find`, which needs the full text to match.
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The view of the dialog fragment shown on the activity. */
    private static View dialogView(FragmentActivity activity) throws InterruptedException {
        // Polls the activity's fragments; the last DialogFragment that already has a view is
        // returned, so only one dialog is expected to be shown.
        View[] found = new View[1];
        waitUntil("dialog shown", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Presses the keys of the app's number keyboard in the view. */
    private static void keys(View root, String digits) {
        // Each character is matched against a key's whole text, so "30" presses the 3 key and then
        // the 0 key. A character with no key gives null from `find` and throws.
        for (char c : digits.toCharArray()) find(root, TextView.class, String.valueOf(c)).performClick();
    }

    /** P30 + P31: the day's sport records show; adding one picks a sport and minutes (type 7). */
    @Test
    public void p30_p31_sportRecordedFromTheDayList() throws Exception {
        // Built with a bare intent that has no card bundle, unlike the pages opened through
        // `card`.
        SportRecordActivity page = Robolectric.buildActivity(SportRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportRecordActivity.class)).setup().get();
        // Waits for the day-list request before looking for the listed sport row.
        sent(backend, "/znZIService/user/getSportDayByUserId");
        rowWith(page.findViewById(R.id.rvSport), "快走");
        click(page, R.id.btnAddSportRecord);
        SportInputActivity input = openNext(page, SportInputActivity.class);
        waitUntil("sport list", () -> input.findViewById(R.id.rvList) != null);
        RecyclerView list = input.findViewById(R.id.rvList);
        // Clicking the sport row is what shows the minutes dialog that `dialogView` then waits
        // for.
        rowWith(list, "快走").performClick();
        View dialog = dialogView(input);
        // Keys are looked up only inside the keyboard, so digits shown elsewhere in the dialog
        // can't be pressed by mistake.
        keys(dialog.findViewById(R.id.numberKeyboard), "30");
        dialog.findViewById(R.id.ok).performClick();
        Map<String, String> p = sent(backend, RECORD);
        assertEquals("7", p.get(Content.type));
        assertEquals("30", p.get("val1"));
        // The minutes typed come back as val1, and the sport row's id from the backend data comes
        // back under foodId.
        assertEquals("sp1", p.get("foodId"));
    }

    /** Cadence jogging (180BP) ends in its sport sheet: 带手机了 (not counted as steps) reaches the record as btnPhoneStatus 0. */
    @Test
    public void cadenceJogRecordKeepsThePhoneChoice() throws Exception {
        CadenceSportActivity jog = Robolectric.buildActivity(CadenceSportActivity.class).setup().get();
        click(jog, R.id.btnStart);
        // Advances the main looper 130 seconds so the run's timed callbacks fire before it is
        // stopped.
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        click(jog, R.id.btnStop);
        // Stop shows a confirmation dialog; its confirm button must be pressed before the sport
        // sheet appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        View sheet = dialogView(jog);
        // The radio choice on the sheet is expected to become btnPhoneStatus "0" in the record.
        sheet.findViewById(R.id.rbUnwantedConvertStep).performClick();
        sheet.findViewById(R.id.ok).performClick();
        Map<String, String> p = sent(backend, RECORD);
        assertEquals("7", p.get(Content.type));
        assertEquals("0", p.get("btnPhoneStatus"));
    }

    /** The cadence (180BP) sport sheet's factory gives that sheet, not the plain sport sheet. */
    @Test
    public void cadenceSportSheetFactoryGivesItsSheet() {
        Object sheet = InputSportBPDialog.Companion.newInstance();
        // Exact class equality, so a subclass or the plain sport sheet would fail here.
        assertEquals(InputSportBPDialog.class, sheet.getClass());
    }

    /** Back after an early stop closes the cadence page; it does not ask to stop the run again. */
    @Test
    public void cadenceBackAfterAnEarlyStopClosesThePage() throws Exception {
        CadenceSportActivity jog = Robolectric.buildActivity(CadenceSportActivity.class).setup().get();
        click(jog, R.id.btnStart);
        // The same start, wait and confirmed stop as the record test, so back is pressed after the
        // run has ended.
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        click(jog, R.id.btnStop);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        click(jog, R.id.back);
        assertTrue(jog.isFinishing());
    }

    /** The diet/sport tabs of the day list tell their page the tab now chosen: 1 going to sport, 0 coming back. */
    @Test
    public void dayTabsReportTheChosenTab() {
        // The page only supplies a Context; the TabLayout is built separately and never attached
        // to it.
        DietHistoryActivity page = card(DietHistoryActivity.class, "6");
        TabLayout tabs = new TabLayout(page);
        List<Integer> chosen = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        new TabLayoutHelper(tabs, position -> {
            chosen.add(position);
            return Unit.INSTANCE;
        }).create();
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        // Selecting tab 1 and then tab 0 must give exactly [1, 0], so building the tabs itself
        // must report nothing.
        assertEquals(Arrays.asList(1, 0), chosen);
    }

    /** P32: a breakfast food is picked from the food list and its amount saved (type 6). */
    @Test
    public void p32_mealLoggedFromTheFoodList() throws Exception {
        DietHistoryActivity page = card(DietHistoryActivity.class, "6");
        click(page, R.id.ivBreakfast);
        InputDietActivity input = openNext(page, InputDietActivity.class);
        // Waits for the food list request so the list has rows before it is searched.
        sent(backend, "/znZIService/user/getFoodFindList");
        RecyclerView list = input.findViewById(R.id.rvList);
        // The click goes to the row's inner rlRely view, not to the row itself.
        rowWith(list, "米饭").findViewById(R.id.rlRely).performClick();
        View dialog = dialogView(input);
        keys(dialog.findViewById(R.id.numberKeyboard), "150");
        dialog.findViewById(R.id.ok).performClick();
        String sentBody = body(backend, RECORD);
        assertTrue(sentBody, sentBody.contains("f1"));
        // The raw body is checked for the food id f1 and for a form field named foodAmount in
        // multipart form.
        assertTrue(sentBody, sentBody.contains("name=\"foodAmount\""));
    }

    /** P32: the 搜索食物 bar opens the food search for the same meal and day. */
    @Test
    public void p32_searchBarOpensFoodSearch() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(Content.inputType, "1");
        bundle.putString(Content.date, "20240105");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputDietActivity.class);
        intent.putExtra(Content.bundle, bundle);
        // Meal type and date go in through the bundle, but the search page is expected to get them
        // as top-level intent extras.
        InputDietActivity input = Robolectric.buildActivity(InputDietActivity.class, intent).setup().get();
        input.findViewById(R.id.rlSearchBar).performClick();
        Intent search = nextStarted(input);
        assertEquals(SearchDietActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra(Content.inputType));
        assertEquals("20240105", search.getStringExtra(Content.date));
    }

    /** P33: a custom food needs its name; filled in, it is uploaded with its amount and kcal. */
    @Test
    public void p33_customFoodAdded() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(Content.inputType, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputDietActivity.class);
        intent.putExtra(Content.bundle, bundle);
        InputDietActivity input = Robolectric.buildActivity(InputDietActivity.class, intent).setup().get();
        ((ViewPager) input.findViewById(R.id.viewPager)).setCurrentItem(2);
        View[] custom = new View[1];
        waitUntil("custom tab", () -> {
            for (Fragment f : input.getSupportFragmentManager().getFragments()) {
                // Searches every fragment, because the pager's fragments are all in the manager;
                // only a visible entry is accepted.
                View v = f.getView() == null ? null : f.getView().findViewById(R.id.rlCustomFoodRely);
                if (v != null && v.getVisibility() == View.VISIBLE) custom[0] = v;
            }
            return custom[0] != null;
        });
        custom[0].performClick();
        CustomFoodActivity food = openNext(input, CustomFoodActivity.class);
        click(food, R.id.btnSave);
        // Saving with empty fields must only show the name hint toast; the fields are filled after
        // it.
        toast(food.getString(R.string.custom_food_input_check_01_hint));
        ((EditText) food.findViewById(R.id.etFoodName)).setText("杂粮饼");
        ((EditText) food.findViewById(R.id.etAmount)).setText("1");
        ((EditText) food.findViewById(R.id.etUnit)).setText("个");
        ((EditText) food.findViewById(R.id.etCalories)).setText("220");
        food.findViewById(R.id.btnSave).performClick();
        String sentBody = body(backend, "/znZIService/user/saveCustomFood");
        // The saved body must hold both the typed name and the calorie value.
        assertTrue(sentBody, sentBody.contains("杂粮饼") && sentBody.contains("220"));
    }

    /** P35: the diet feed lists the user's meals from getDietRecordList. */
    @Test
    public void p35_dietFeedListed() throws Exception {
        NewDietActivity page = card(NewDietActivity.class, "6");
        Map<String, String> p = sent(backend, "/znZIService/diet/getDietRecordList");
        // The user id comes from `loggedIn("u1")` in setUp.
        assertEquals("u1", p.get(Content.userId));
        waitUntil("feed list", () -> page.findViewById(R.id.rvDietRecordList) != null);
        RecyclerView list = page.findViewById(R.id.rvDietRecordList);
        rowWith(list, "午餐");
    }

    /** A chart row rebound to a day with nothing eaten no longer shows the day before's calorie tip. */
    @Test
    public void dietChartRowReboundDropsTheOtherDaysTip() {
        // A bare activity supplies the Context; no page code runs for this test.
        Activity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        // Two days on the same 1500 target: one with 2500 eaten and one with 0 eaten. The listener
        // argument is null.
        DietRecordListAdapter adapter = new DietRecordListAdapter(new ArrayList<>(Arrays.asList(
                dayChart("2024-01-01", "2500"), dayChart("2024-01-02", "0"))), null);
        list.setAdapter(adapter);
        // One holder is bound to both positions in turn, the way a recycled row is reused while
        // scrolling.
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        TextView tip = row.itemView.findViewById(R.id.calorieTipTv);
        // The first day's tip shows about -1000, which is 1500 minus 2500.
        assertTrue(tip.getText().toString(), tip.getText().toString().startsWith("热量缺口：约-1000"));
        adapter.bindViewHolder(row, 1);
        // Rebinding the same holder to the zero-eaten day must clear the tip, not keep the text
        // from the first bind.
        assertEquals("", tip.getText().toString());
    }

    /**
     * Only the id ("c" plus the date), user, date, noon timestamp, "-1" and the three numeric
     * strings are set; every other argument is null or empty.
     */
    private static DietRecordData dayChart(String date, String eaten) {
        return new DietRecordData("c" + date, "u1", null, date, date + " 12:00:00", "", null, null, "-1", null,
                "1500", eaten, "0", null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /** P36 (unreached in the tree; from its entry class): a suggestion opens and is marked read. */
    @Test
    public void p36_dietitianSuggestionRead() throws Exception {
        DietSuggestListActivity page = Robolectric.buildActivity(DietSuggestListActivity.class).setup().get();
        sent(backend, "/znZIService/diet/getDietDietitianSuggestList");
        RecyclerView list = page.findViewById(R.id.rvDietSuggestList);
        // Clicking the suggestion row opens the details page.
        rowWith(list, "少油少盐，多吃蔬菜").performClick();
        DietSuggestDetailsActivity details = openNext(page, DietSuggestDetailsActivity.class);
        assertEquals("少油少盐，多吃蔬菜", ((TextView) details.findViewById(R.id.tvContent)).getText().toString());
        // The listed suggestion's id d1 is expected in the mark-read request.
        assertEquals("d1", sent(backend, "/znZIService/diet/updateDietIsNotReadSuggest").get(Content.id));
    }

    /** P37 + P38: the assistant intro opens the chat; a text is sent and shown; the WeChat help page copies the id. */
    @Test
    public void p37_p38_chatWithAssistant() throws Exception {
        // The chat binds the MQTT service; the binding hands back the service's binder.
        com.welrevel.znzi.business.message.MQTT.MQTTService mqtt = new com.welrevel.znzi.business.message.MQTT.MQTTService();
        // Robolectric hands this binder to any bindService call for that component, so the chat's
        // binding completes without a real service.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.welrevel.znzi.business.message.MQTT.MQTTService.class),
                mqtt.new MyBinder());
        HealthAssistantPreviewActivity intro = Robolectric.buildActivity(HealthAssistantPreviewActivity.class).setup().get();
        click(intro, R.id.btnStart);
        ChatWithAssistantActivity chat = openNext(intro, ChatWithAssistantActivity.class);
        sent(backend, "/znZIService/healthassistant/getPageAssistantMessageList");
        RecyclerView list = chat.findViewById(R.id.list);
        // The backend's message history must show up as a row before a new message is sent.
        rowWith(list, "您好");
        ((EditText) chat.findViewById(R.id.msgInputEt)).setText("今天血压有点高");
        click(chat, R.id.btnSend);
        Map<String, String> p = sent(backend, "/znZIService/healthassistant/addAssistantMessage");
        // The assistant id a1 comes from the backend data; the content is the text typed into the
        // input.
        assertEquals("a1", p.get("assistantId"));
        assertEquals("今天血压有点高", p.get("content"));
        // The sent text must also appear as a new row in the chat list.
        rowWith(list, "今天血压有点高");
        click(chat, R.id.tvRightText);
        HealthAssistantWeChatHelpActivity help = openNext(chat, HealthAssistantWeChatHelpActivity.class);
        click(help, R.id.copyBtn);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                help.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copy must put the id on the clipboard as the first item of the primary clip.
        assertEquals("wx123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** P39 (unreached; from its entry class): a message gets the fixed reply after 1.5 s. */
    @Test
    public void p39_aiChatDemoReplies() throws Exception {
        AiChatActivity chat = Robolectric.buildActivity(AiChatActivity.class).setup().get();
        // An empty send must only show the empty-content toast.
        click(chat, R.id.btnSend);
        toast("发送内容不能为空");
        ((EditText) chat.findViewById(R.id.msgInputEt)).setText("帮我写周报");
        click(chat, R.id.btnSend);
        RecyclerView list = chat.findViewById(R.id.list);
        // `rowWith` keeps polling, so the delayed reply row is waited for rather than expected at
        // once.
        rowWith(list, "为了更好地完成您的需求");
        assertNotNull(list.getAdapter());
    }

    /**
     * P34: without a photo the AI button asks for one; with a picked photo the AI recognises the
     * dishes (recognition request, then the polled answer) and lists them for editing; the meal
     * type chosen (零食) goes with the dishes to the analysis.
     */
    @Test
    public void p34_mealPhotoRecognisedByAi() throws Exception {
        // Points the AI requests at the local backend's port so the recognition and analysis calls
        // are recorded.
        com.welrevel.znzi.GlobalApp.getInstance().setAiBaseUrl("http://health.example:" + BackendStandIn.PORT);
        DietCreateRecordActivity page = Robolectric.buildActivity(DietCreateRecordActivity.class).setup().get();
        click(page, R.id.btnUpload);
        // Upload with no photo chosen only asks for one.
        toast("请选择或拍摄照片");
        recognised(page);
        rowWith(page.findViewById(R.id.dietInfoRecycle), "青椒肉丝");
        click(page, R.id.rbDinner);
        // Picking the dinner option sets that food type; picking snack then must replace it before
        // the analysis is sent.
        assertEquals("正餐", page.getFoodType());
        click(page, R.id.rbSnack);
        String analysis = analysed(page);
        assertTrue(analysis, analysis.contains("\"foodType\":\"零食\""));
    }

    /** P34 by hand (饮食记录's 手动记录): the same photo steps; the chosen 零食 reaches the analysis. */
    @Test
    public void p34_mealRecordedByHandFromTheRecordList() throws Exception {
        com.welrevel.znzi.GlobalApp.getInstance().setAiBaseUrl("http://health.example:" + BackendStandIn.PORT);
        DietRecordListActivity list = Robolectric.buildActivity(DietRecordListActivity.class).setup().get();
        click(list, R.id.btnManualRecord);
        DietCreateRecordActivityByManual page = openNext(list, DietCreateRecordActivityByManual.class);
        recognised(page);
        click(page, R.id.rbDinner);
        assertEquals("正餐", page.getFoodType());
        click(page, R.id.rbSnack);
        String analysis = analysed(page);
        assertTrue(analysis, analysis.contains("\"foodType\":\"零食\""));
    }

    /** Picks a photo as the picker hands it back and runs the AI recognition up to the upload step. */
    private void recognised(Activity page) throws Exception {
        // Writes an 8×8 JPEG into the page's cache, so the picked Uri points at a real, decodable
        // file.
        java.io.File photo = new java.io.File(page.getCacheDir(), "meal.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // onActivityResult is protected on Activity, so it is called by reflection. The invoke
        // still dispatches to the page's own override.
        java.lang.reflect.Method result = android.app.Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // Delivered as a picker result: request code 11, RESULT_OK and the file Uri as the data.
        result.invoke(page, 11, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The same 1.1-second pause comes before each upload press, here and in `analysed`.
        Thread.sleep(1100);
        click(page, R.id.btnUpload);
        String ask = body(backend, "/public/healthy/async/single/diet/food_recognition");
        // The recognition request must carry the image list with the photo as base64.
        assertTrue(ask, ask.contains("imageList") && ask.contains("image_base64"));
        // The conversation id c1 from the recognition answer must be used for polling.
        assertEquals("c1", sent(backend, "/public/healthy/poll/answer").get("conversationId"));
        // Recognition is finished once the upload button shows its upload text; only then can
        // `analysed` press it again.
        waitUntil("upload step", () -> "上 传".contentEquals(((TextView) page.findViewById(R.id.btnUpload)).getText()));
    }

    /** Presses 上 传 and gives what the analysis request carried. */
    private String analysed(Activity page) throws Exception {
        Thread.sleep(1100);
        click(page, R.id.btnUpload);
        // Returns the analysis request's raw body so callers can look for the chosen food type in
        // its JSON.
        return body(backend, "/public/healthy/async/single/diet/json/food_analysis");
    }
}
