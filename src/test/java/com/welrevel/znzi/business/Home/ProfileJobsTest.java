/*
 * Drives the health-record and profile screens under Robolectric against a BackendStandIn server
 * that each test starts over the profile, tabs and home resource directories plus the data
 * directory, then stops. Each test builds an activity and waits until loaded values appear on
 * screen. It then clicks through dialogs and sub-pages, and finally reads back the parameters the
 * server recorded for an endpoint and compares them with expected values. Before every test the
 * user id 10001 is put into ACache. The helpers recordPage, fromMedicalHistory, pickDate, choose
 * and contactDialog share that setup, and the static click, started, startedOf and waitFor come
 * from HomeShellJobsTest.
 */
package com.welrevel.znzi.business.Home;

import static com.welrevel.znzi.business.Home.HomeShellJobsTest.click;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.started;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.startedOf;
import static com.welrevel.znzi.business.Home.HomeShellJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.BodyCheckUpdateActivity;
import com.welrevel.znzi.business.Home.New.HealthInfoActivity;
import com.welrevel.znzi.business.Home.New.HistoryOfAllergyActivity;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;
import com.welrevel.znzi.business.Home.New.SmokeInfoActivity;
import com.welrevel.znzi.business.Home.New.UserBaseInfoActivity2;
import com.welrevel.znzi.business.Home.dialog.UpdateReportPersonInfoDialog;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.business.Home.New.UserMedicalHistoryActivity2;
import com.welrevel.znzi.business.Home.View.NameUpdateActivity;
import com.welrevel.znzi.business.Home.other.UtilKt;
import com.welrevel.znzi.business.Home.New.UserHealthRecordActivity;
import com.welrevel.znzi.business.bussafe.view.MedicalReportMainActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** The health record and profile pages reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Root of the server's resource directories; setUp passes its profile and tabs subdirectories
     * and the root itself.
     */
    private static final Path HOME = Paths.get("src/test/resources/server/home");
    /**
     * A new server is started for every test, so requests(path) lists only what that test sent,
     * and get(0) is the first such request.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start(HOME.resolve("profile"), HOME.resolve("tabs"), HOME, Paths.get("stubs/server/data"));
        // Pages that read Content.userId from ACache get 10001; that value comes back as the
        // userId parameter of saveHealthCheck in addCheckUpReportThenDeleteOne.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "10001");
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the server is stopped either way.
        server.stop();
    }

    /** The record page as the mine tab opens it (PageJumpManager.jumpUserRecordPage). */
    private static UserHealthRecordActivity recordPage() throws InterruptedException {
        // The userId extra is the only input the record page gets here, matching how the mine tab
        // opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHealthRecordActivity.class)
                .putExtra(Content.userId, "10001");
        // setup() takes the activity through create, start and resume, so its load requests are
        // sent before the wait below.
        UserHealthRecordActivity page = Robolectric.buildActivity(UserHealthRecordActivity.class, intent).setup().get();
        RecyclerView reports = page.findViewById(R.id.rvReportList);
        // The wait needs both the report rows and the header name, so both replies have been
        // applied before any test reads the page.
        assertTrue("record not loaded", waitFor(() -> reports.getAdapter() != null // the empty view counts as an item: wait for the rows
                && !((BaseQuickAdapter<?, ?>) reports.getAdapter()).getData().isEmpty()
                && "演示用户".equals(((TextView) page.findViewById(R.id.tvUserRemarkOrName)).getText().toString())));
        return page;
    }

    @Test
    public void healthRecordShowsSummarySuggestionsAndReports() throws Exception {
        UserHealthRecordActivity page = recordPage();
        // Suggestions are expected as one text with a newline between them, e.g. two entries
        // become two lines.
        assertEquals("规律作息\n每天步行30分钟", ((TextView) page.findViewById(R.id.tvSuggest)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tvUserDescription)).getText().toString().contains("170"));
        // findViewHolderForAdapterPosition returns null for a RecyclerView that has not been laid
        // out, so the list goes through laidOut first.
        RecyclerView reports = KnowTabJobsTest.laidOut(page.findViewById(R.id.rvReportList));
        // Row 0 is report C100; tapping it starts MedicalReportMainActivity carrying that id in
        // Content.id.
        click(reports.findViewHolderForAdapterPosition(0).itemView);
        Intent report = startedOf(started(page), MedicalReportMainActivity.class);
        assertNotNull(report);
        assertEquals("C100", report.getStringExtra(Content.id));
    }

    @Test
    public void addCheckUpReportThenDeleteOne() throws Exception {
        UserHealthRecordActivity page = recordPage();
        click(page.findViewById(R.id.llAddReport));
        // Idling the main looper lets the add-report dialog show, so getLatestDialog returns it
        // and not an older one.
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llBodyReport));
        ShadowLooper.idleMainLooper();
        // The title dialog belongs to the fragment in R.id.fm, so it is looked up in that
        // fragment's child manager, not the activity's.
        Fragment record = page.getSupportFragmentManager().findFragmentById(R.id.fm);
        DialogFragment title = (DialogFragment) record.getChildFragmentManager().findFragmentByTag("InputReportTitleDialog");
        assertNotNull("no title dialog", title);
        click(title.getView().findViewById(R.id.llDate));
        // The month is passed as written, not zero-based: 2023, 3, 5 is shown as 2023-03-05 and
        // sent as checkDate 20230305.
        pickDate(2023, 3, 5);
        assertEquals("2023-03-05", ((TextView) title.getView().findViewById(R.id.tvData)).getText().toString());
        click(title.getView().findViewById(R.id.tvOk));
        // Each poll's intents are appended to all, so startedOf searches everything seen across
        // polls, not only the latest call's result.
        List<Intent> all = new ArrayList<>();
        assertTrue("new report not opened", waitFor(() -> {
            all.addAll(started(page));
            return startedOf(all, MedicalReportMainActivity.class) != null;
        }));
        // C200 is the id the save reply gives the new report, and the report page is opened with
        // it.
        assertEquals("C200", startedOf(all, MedicalReportMainActivity.class).getStringExtra(Content.id));
        Map<String, String> sent = server.requests("/znZIService/healthcheck/saveHealthCheck").get(0).params();
        // No title is typed, so the checkTitle sent is the dialog's default text.
        assertEquals("健康报告", sent.get("checkTitle"));
        assertEquals("10001", sent.get("userId"));
        assertEquals("20230305", sent.get("checkDate"));

        RecyclerView reports = KnowTabJobsTest.laidOut(page.findViewById(R.id.rvReportList));
        // Row 0 still holds C100 at this point, and a long press opens the delete confirmation
        // whose ok button sends that id as checkId.
        reports.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertTrue(waitFor(() -> !server.requests("/znZIService/healthcheck/delHealthcheck").isEmpty()));
        assertEquals("C100", server.requests("/znZIService/healthcheck/delHealthcheck").get(0).params().get("checkId"));
    }

    @Test
    public void changingSexSavesTheWholeProfile() throws Exception {
        UserBaseInfoActivity2 info = Robolectric.buildActivity(UserBaseInfoActivity2.class).setup().get();
        TextView name = info.findViewById(R.id.tvName);
        // The failure message includes both the name and job texts, showing how much of the
        // profile had arrived.
        boolean loaded = waitFor(() -> "演示用户".equals(name.getText().toString()));
        assertTrue("profile not loaded: name=" + name.getText() + " job=" + ((TextView) info.findViewById(R.id.tvJob)).getText(), loaded);
        click(info.findViewById(R.id.llUserSex));
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet needs a choice and then its save button; choosing woman is sent as sex 0.
        click(sheet.findViewById(R.id.svWoman));
        click(sheet.findViewById(R.id.saveSexSelectBtn));
        assertTrue(waitFor(() -> !server.requests("/znZIService/healthRecord/updateUserInfo").isEmpty()));
        Map<String, String> sent = server.requests("/znZIService/healthRecord/updateUserInfo").get(0).params();
        assertEquals("0", sent.get("sex"));
        // Name, first contact and isReport are sent along with the sex, showing the whole profile
        // is saved and not only the changed field.
        assertEquals("演示用户", sent.get("name"));
        assertEquals("李四", sent.get("contacts1"));
        assertEquals("1", sent.get("isReport"));
        // The success toast uses the page's own string resource, so the check follows any change
        // to its wording.
        assertTrue(waitFor(() -> info.getString(R.string.edit_success_hint).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A profile edit that leaves the birthday alone sends the birthday as loaded, not an empty one. */
    @Test
    public void sexChangeKeepsTheLoadedBirthday() throws Exception {
        UserBaseInfoActivity2 info = Robolectric.buildActivity(UserBaseInfoActivity2.class).setup().get();
        // The height text is built with the page's own format resource, so it matches the row
        // exactly.
        String height = String.format(info.getString(R.string.user_info_edit_height_format), "170");
        // Waiting for the height row as well as the name makes sure the full record, birthday
        // included, is loaded before the edit.
        assertTrue(waitFor(() -> "演示用户".equals(((TextView) info.findViewById(R.id.tvName)).getText().toString())
                && RunningManTest.findText(KnowTabJobsTest.laidOut(info.findViewById(R.id.recyclerView)), height) != null));
        click(info.findViewById(R.id.llUserSex));
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.svWoman));
        click(sheet.findViewById(R.id.saveSexSelectBtn));
        assertTrue(waitFor(() -> !server.requests("/znZIService/healthRecord/updateUserInfo").isEmpty()));
        // 1990-01-01 is the birthday as loaded; the sex change must resend it unchanged.
        assertEquals("1990-01-01", server.requests("/znZIService/healthRecord/updateUserInfo").get(0).params().get("birthDay"));
    }

    /** The contact dialog open while the profile page is recreated (a rotation) closes, and the page stays. */
    @Test
    public void contactDialogClosesWhenThePageIsRecreated() throws Exception {
        // The controller is kept because recreate() replaces the activity; the lambdas call
        // page.get() each time to see the current instance.
        ActivityController<UserBaseInfoActivity2> page = Robolectric.buildActivity(UserBaseInfoActivity2.class).setup();
        assertTrue(waitFor(() -> "演示用户".equals(((TextView) page.get().findViewById(R.id.tvName)).getText().toString())));
        click(page.get().findViewById(R.id.llContactPerson1));
        assertTrue("no contact dialog", waitFor(() -> contactDialog(page.get()) != null));
        // Recreation goes through the same path as a rotation, destroying the old activity and its
        // fragments.
        page.recreate();
        assertTrue(waitFor(() -> contactDialog(page.get()) == null));
        // The contact row is still found on the new instance, showing the page itself was rebuilt.
        assertNotNull(page.get().findViewById(R.id.llContactPerson1));
    }

    /**
     * Returns the first UpdateReportPersonInfoDialog among the top-level fragments of the
     * activity, or null when none is attached.
     */
    private static Fragment contactDialog(UserBaseInfoActivity2 page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateReportPersonInfoDialog) return f;
        }
        return null;
    }

    /** Sets the open BirthdaySelectDialog's wheels to the date with its own updateDate and presses 确定. */
    private static void pickDate(int year, int month, int day) {
        // Idling first lets the dialog opened by the previous click show, so the cast applies to
        // it.
        ShadowLooper.idleMainLooper();
        BirthdaySelectDialog dialog = (BirthdaySelectDialog) ShadowDialog.getLatestDialog();
        // Builds yyyyMMdd with zero padding in the root locale, e.g. 1984, 6, 15 gives 19840615.
        dialog.updateDate(String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day));
        click(dialog.findViewById(R.id.btn_confirm));
    }

    /** 出生日期 opens the birthday wheels; the date picked there is saved with the profile and shown. */
    @Test
    public void birthdayPickedOnTheWheelsIsSaved() throws Exception {
        UserBaseInfoActivity2 info = Robolectric.buildActivity(UserBaseInfoActivity2.class).setup().get();
        assertTrue(waitFor(() -> "演示用户".equals(((TextView) info.findViewById(R.id.tvName)).getText().toString())));
        click(info.findViewById(R.id.llUserBirthday));
        pickDate(1984, 6, 15);
        assertTrue(waitFor(() -> !server.requests("/znZIService/healthRecord/updateUserInfo").isEmpty()));
        assertEquals("1984-06-15", server.requests("/znZIService/healthRecord/updateUserInfo").get(0).params().get("birthDay"));
        // The page shows the date in its own format while the request carries 1984-06-15.
        assertEquals("1984年06月15日", ((TextView) info.findViewById(R.id.tvBirthday)).getText().toString());
    }

    /** The medical-history page, once its dictionaries and record are loaded; then the sub-page its row opens. */
    private <T extends android.app.Activity> T fromMedicalHistory(int row, Class<T> cls) throws InterruptedException {
        UserMedicalHistoryActivity2 history = Robolectric.buildActivity(UserMedicalHistoryActivity2.class).setup().get();
        // Both the record request and the choice dictionary in UtilKt must be present before a row
        // can open its sub-page with data.
        assertTrue("medical history not loaded", waitFor(() ->
                !server.requests("/znZIService/healthExpand/getHealthMedical").isEmpty() && UtilKt.getTempChooseValue() != null));
        // Each call advances the main looper clock by 25 ms and runs what is due, 125 ms in all,
        // so posted work finishes before the click.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
        click(history.findViewById(row));
        // The sub-page intent is looked for right after the click, without waiting, and is then
        // used to build that sub-page with the same extras.
        Intent opened = startedOf(started(history), cls);
        assertNotNull(cls.getSimpleName() + " not opened", opened);
        return Robolectric.buildActivity(cls, opened).setup().get();
    }

    private static void choose(android.app.Activity page, int list, int position) {
        // Lays out the list first so the holder at the given position exists; the position is the
        // row index in the adapter.
        RecyclerView items = KnowTabJobsTest.laidOut(page.findViewById(list));
        click(items.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void allergyHistoryIsSavedWithTheRestOfTheRecord() throws Exception {
        HistoryOfAllergyActivity allergy = fromMedicalHistory(R.id.flGuomin, HistoryOfAllergyActivity.class);
        choose(allergy, R.id.recycle1, 1); // 有
        click(allergy.findViewById(R.id.tvUpLoad));
        // Answering yes without picking any allergen is refused with this toast and nothing is
        // sent.
        assertEquals("请选择过敏源", ShadowToast.getTextOfLatestToast());
        choose(allergy, R.id.recycler2, 0);
        choose(allergy, R.id.recycler2, 1);
        click(allergy.findViewById(R.id.tvUpLoad));
        assertTrue(waitFor(allergy::isFinishing));
        Map<String, String> sent = server.requests("/znZIService/healthExpand/updateHealthMedical").get(0).params();
        assertEquals("1", sent.get("isAllergy"));
        // Picking rows 0 and 1 sends their ids joined by a comma, 61,62.
        assertEquals("61,62", sent.get("allergyHistory"));
        assertEquals("71", sent.get("diseaseHistory")); // unchanged fields are sent as loaded
    }

    @Test
    public void smokingHabitNeedsACountAndIsSaved() throws Exception {
        SmokeInfoActivity smoke = fromMedicalHistory(R.id.llHistoryOfSmoke, SmokeInfoActivity.class);
        choose(smoke, R.id.recycle1, 1); // 吸烟
        click(smoke.findViewById(R.id.tvUpLoad));
        // Choosing smoker without a count is refused with this toast before any request.
        assertEquals("请选择吸烟数量", ShadowToast.getTextOfLatestToast());
        choose(smoke, R.id.recycle2, 0);
        click(smoke.findViewById(R.id.tvUpLoad));
        assertTrue(waitFor(smoke::isFinishing));
        Map<String, String> sent = server.requests("/znZIService/healthExpand/updateHealthHabit").get(0).params();
        assertEquals("1001", sent.get("smoking"));
        assertEquals("2001", sent.get("smokingcount"));
        // The eating habit was not touched, yet it is sent as loaded, 5001.
        assertEquals("5001", sent.get("eatingHabit"));
    }

    /** The older health-information page (opened from the v1 record page, which nothing hosts now). */
    @Test
    public void healthInfoSexChangeIsSavedAndBloodPressureOpens() throws Exception {
        HealthInfoActivity info = Robolectric.buildActivity(HealthInfoActivity.class).setup().get();
        // the name and height the save sends come with the userInfo reply, not with its request
        assertTrue(waitFor(() -> String.valueOf(info.getHeightItem().getValue()).contains("170")));
        // Same 125 ms of looper time as in fromMedicalHistory, letting the reply's updates reach
        // the list before it is clicked.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView items = KnowTabJobsTest.laidOut(info.findViewById(R.id.recyclerView));
        // This older page saves the sex through tvConfirm and sends it to userInfoModify rather
        // than updateUserInfo.
        click(items.findViewHolderForAdapterPosition(1).itemView); // 性别
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.svWoman));
        click(sheet.findViewById(R.id.tvConfirm));
        assertTrue(waitFor(() -> !server.requests("/znZIService/user/userInfoModify").isEmpty()));
        Map<String, String> sent = server.requests("/znZIService/user/userInfoModify").get(0).params();
        assertEquals("0", sent.get("sex"));
        assertEquals("演示用户", sent.get("userName"));
        assertEquals("170", sent.get("height"));
        // The list is laid out again so that the holder taken for row 7 reflects it after the
        // save.
        click(KnowTabJobsTest.laidOut(items).findViewHolderForAdapterPosition(7).itemView); // 血压
        assertNotNull(startedOf(started(info), SetBloodPressureActivity.class));
    }

    /** A check-up report's doctor and conclusion, as the report page opens it (BodyCheckUpdateActivity.startActivity). */
    @Test
    public void checkUpReportNeedsDoctorAndConclusionThenIsUpdated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BodyCheckUpdateActivity.class).putExtra(Content.id, "C100");
        BodyCheckUpdateActivity edit = Robolectric.buildActivity(BodyCheckUpdateActivity.class, intent).setup().get();
        // The doctor field becomes enabled once the report is loaded, so edits made before that
        // could be overwritten.
        assertTrue(waitFor(() -> !server.requests("/znZIService/healthcheck/getHealthCheckByIdNew").isEmpty()
                && edit.findViewById(R.id.etInput).isEnabled()));
        click(edit.findViewById(R.id.tvOk));
        // Validation checks the doctor name first; only with a name does it go on to the
        // conclusion.
        assertEquals("请填写医师名称", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.etInput)).setText("王医生");
        click(edit.findViewById(R.id.tvOk));
        // A conclusion or an added picture is required; with neither, this toast is shown and
        // nothing is sent.
        assertEquals("请填写请输入体检综合结论或者添加图片", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.etRemark)).setText("血脂偏高");
        click(edit.findViewById(R.id.tvOk));
        assertTrue(waitFor(edit::isFinishing));
        Map<String, String> sent = server.requests("/znZIService/healthcheck/updateHealthCheck").get(0).params();
        assertEquals("C100", sent.get("checkId"));
        assertEquals("王医生", sent.get("docName"));
        assertEquals("血脂偏高", sent.get("docConclusion"));
    }

    /** The name row opens the text editor; its result is saved with the profile. */
    @Test
    public void nameEditedInTheEditorIsSaved() throws Exception {
        UserBaseInfoActivity2 info = Robolectric.buildActivity(UserBaseInfoActivity2.class).setup().get();
        TextView name = info.findViewById(R.id.tvName);
        assertTrue(waitFor(() -> "演示用户".equals(name.getText().toString())));
        click(info.findViewById(R.id.llUserName));
        // The editor is started for a result, carrying the current name under key_text.
        Intent edit = org.robolectric.Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals("演示用户", edit.getStringExtra("key_text"));
        ActivityController<NameUpdateActivity> editor = Robolectric.buildActivity(NameUpdateActivity.class, edit).setup();
        ((TextView) editor.get().findViewById(R.id.etContent)).setText("");
        click(editor.get().findViewById(R.id.tvSave));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) editor.get().findViewById(R.id.etContent)).setText("张三");
        click(editor.get().findViewById(R.id.tvSave));
        assertTrue(editor.get().isFinishing());
        // Robolectric does not hand an activity result back on its own, so the editor's result
        // code and intent are passed to receiveResult on the profile page.
        org.robolectric.shadows.ShadowActivity result = org.robolectric.Shadows.shadowOf(editor.get());
        org.robolectric.Shadows.shadowOf(info).receiveResult(edit, result.getResultCode(), result.getResultIntent());
        assertTrue(waitFor(() -> !server.requests("/znZIService/healthRecord/updateUserInfo").isEmpty()));
        assertEquals("张三", server.requests("/znZIService/healthRecord/updateUserInfo").get(0).params().get("name"));
        // The new name is both sent with the profile and shown in the name row.
        assertEquals("张三", name.getText().toString());
    }
}
