/*
 * Exercises the health-lecture and news screens against a BackendStandIn serving the social and
 * stub data folders, with user u1 cached as logged in. Fragments are attached to a bare
 * BaseActivity through host and marked visible by hand. Activities are built directly, and a
 * screen that another one starts is rebuilt from the captured intent. The local waitUntil pumps
 * the main looper until a view or request condition holds. Each test then asserts both the shown
 * views and the requests the server recorded. One test restarts the server with a temporary folder
 * holding an error reply for the catalog.
 */
package com.welrevel.znzi.business.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.media.view.HealthLectureChild1Fragment;
import com.welrevel.znzi.business.media.view.HealthLectureFragment;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsActivity;
import com.welrevel.znzi.business.media.view.HealthNewsVideoActivity;
import com.welrevel.znzi.business.phy.view.PhyNewsMoreListActivity;
import com.welrevel.znzi.share.open.dialog.ShareDialog;
import com.welrevel.znzi.widget.webview.MyWebView;
import com.welrevel.znzi.view.UILoaderLayout;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsFragment;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

/** Jobs of business/media: health lectures and news-API articles. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * The current server; lectureCatalogErrorShowsEmpty replaces it, and tearDown stops whichever
     * instance is current at the end.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        // Two data folders are given; the error test later starts one with its own folder listed
        // ahead of these two.
        server = BackendStandIn.start(Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        // Caches u1 as the logged-in user id in the app's ACache before any screen or fragment is
        // created.
        ACache.get(RuntimeEnvironment.getApplication()).put(Content.userId, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls at most 200 rounds, each advancing the main looper clock by 25 ms and sleeping 25 ms
     * of real time, which is about 5 s in all. It never fails on timeout, so callers assert
     * afterwards. The closing idle runs anything still queued, even when the condition held at
     * once.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so one that already holds skips the loop
        // entirely.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The app's fragments attach to its BaseActivity. */
    public static class Host extends BaseActivity {
    }

    /**
     * Builds the host through setup, then adds the fragment to the content frame with commitNow.
     * The add therefore completes before return, and callers can use getView right away.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Job 1: the lecture tab (shown in the health-behaviour pager) loads its categories as tabs. */
    @Test
    public void lecturesShowCategoryTabs() throws Exception {
        // Created through its factory with user u1 and an empty second argument.
        HealthLectureFragment lectures = HealthLectureFragment.newInstance("u1", "");
        host(lectures);
        // Called after host, so the fragment already has a view when it is marked visible, as its
        // pager would mark it.
        lectures.setUserVisibleHint(true);
        TabLayout tabs = lectures.getView().findViewById(R.id.tabLayout);
        // The wait gives up silently, so the assertions below are the real checks.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals(2, tabs.getTabCount());
        assertEquals("睡眠讲堂", String.valueOf(tabs.getTabAt(0).getText()));
        // Only the first catalog request recorded is inspected.
        assertEquals("health_news_lecture", server.requests("/healthNews/getHealthNewsCatalog").get(0).params().get("type"));
    }

    /** Job 1: a catalog answer with an error code and no data shows the empty state. */
    @Test
    public void lectureCatalogErrorShowsEmpty() throws Exception {
        // A one-file data folder whose path mirrors the request path under a znZIService prefix.
        // It holds a reply with code "1", a message and no data field.
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("media");
        java.nio.file.Path file = dir.resolve("znZIService/healthNews/getHealthNewsCatalog.json");
        java.nio.file.Files.createDirectories(file.getParent());
        java.nio.file.Files.write(file, "{\"code\":\"1\",\"msg\":\"失败\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The old server is stopped before the new one starts, and the field is reassigned so
        // tearDown stops the new one.
        server.stop();
        server = BackendStandIn.start(dir, Paths.get("src/test/resources/server/social"), Paths.get("stubs/server/data"));
        HealthLectureFragment lectures = HealthLectureFragment.newInstance("u1", "");
        host(lectures);
        lectures.setUserVisibleHint(true);
        UILoaderLayout loader = lectures.getView().findViewById(R.id.uiLoader);
        // Waits until the loader reaches DATA_EMPTY for this error reply.
        waitUntil(() -> loader.getUIStatus() == UILoaderLayout.UIStatus.DATA_EMPTY);
        assertEquals(UILoaderLayout.UIStatus.DATA_EMPTY, loader.getUIStatus());
    }

    /** Job 5: a news item is requested from the news API (HP_API_BASE_URL) with its token header. */
    @Test
    public void newsDetailFromNewsApi() throws Exception {
        // The token is set on the GlobalApp singleton before the fragment is hosted, so it is in
        // place when the request goes out.
        GlobalApp.getInstance().setHPNewsToken("hp-token");
        host(new HealthNewsDetailsFragment());
        waitUntil(() -> !server.requests("/api/front/search/searchDetail").isEmpty());
        BackendStandIn.Recorded sent = server.requests("/api/front/search/searchDetail").get(0);
        // The recorded host is also the assertion message, so a failure shows which host the
        // request reached.
        assertTrue(sent.host, sent.host.startsWith("health.example"));
        assertEquals("hp-token", sent.header("Authorization_token"));
        // Checks the JSON body for the article id 10016 as a string value.
        assertTrue(sent.bodyText().contains("\"mongoId\":\"10016\""));
    }

    /**
     * Width is exact at 1000 px and the height spec 0 means UNSPECIFIED; the fixed 3000 px layout
     * then binds the first rows. It throws NullPointerException if no row is bound at position 0.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Jobs 1/2: a lecture of the first category can be shared, and opens the video player on its address. */
    @Test
    public void lectureSharedAndOpensVideoPlayer() throws Exception {
        HealthLectureFragment lectures = HealthLectureFragment.newInstance("u1", "");
        FragmentActivity host = host(lectures);
        lectures.setUserVisibleHint(true);
        // Array of one so the lambda below can store the fragment it finds.
        HealthLectureChild1Fragment[] child = new HealthLectureChild1Fragment[1];
        waitUntil(() -> {
            for (Fragment f : lectures.getChildFragmentManager().getFragments()) {
                // the first category's page (the pager makes both pages, each asks for its lectures at once)
                if (child[0] == null && f instanceof HealthLectureChild1Fragment && f.getView() != null) child[0] = (HealthLectureChild1Fragment) f;
            }
            // The child fragment may not be created yet on early polls.
            if (child[0] == null) return false;
            RecyclerView list = child[0].getView().findViewById(R.id.recyclerView);
            // the empty view counts as an item: wait for the lecture row
            return list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1;
        });
        // anyMatch because both pager pages request their lectures, in no fixed order; one of them
        // must ask for type sleep.
        assertTrue(server.requests("/healthNews/getHealthLectureList").stream().anyMatch(r -> "sleep".equals(r.params().get(Content.type))));
        View row = firstRow(child[0].getView().findViewById(R.id.recyclerView));
        // The share icon inside the row opens a ShareDialog, and it must be showing.
        row.findViewById(R.id.ivShare).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Tapping the row itself, not the icon, starts the player; getNextStartedActivity takes
        // that intent off the queue.
        row.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(HealthNewsVideoActivity.class.getName(), open.getComponent().getClassName());
        // The player is built from the captured intent, as the system would start it.
        HealthNewsVideoActivity player = Robolectric.buildActivity(HealthNewsVideoActivity.class, open).setup().get();
        // The web view under test is the mWebView field inside MyWebView, and its last loaded
        // address is compared.
        WebView web = ((MyWebView) player.findViewById(R.id.wv)).mWebView;
        assertEquals("https://article.example/s/video1", shadowOf(web).getLastLoadedUrl());
    }

    /** Jobs 4 and 3: the news list of a category comes from the news API; an item opens the article page. */
    @Test
    public void newsListOpensArticle() throws Exception {
        GlobalApp.getInstance().setHPNewsToken("hp-token");
        ACache.get(RuntimeEnvironment.getApplication()).put("newsShareUrl", "https://article.example/news/");
        Bundle bundle = new Bundle();
        // The category sent through the bundle; the request body must contain it.
        bundle.putString(Content.type, "睡眠");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhyNewsMoreListActivity.class).putExtra(Content.bundle, bundle);
        PhyNewsMoreListActivity more = Robolectric.buildActivity(PhyNewsMoreListActivity.class, intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            // Looked up again on each poll, since the list may not be found on early rounds.
            list[0] = more.findViewById(R.id.recyclerView);
            // the empty view counts as an item: wait for the news row
            return list[0] != null && list[0].getAdapter() != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == 1;
        });
        // The news-list request must carry the same token header as the detail request.
        BackendStandIn.Recorded sent = server.requests("/api/front/knowledge/getModuleKlg").get(0);
        assertEquals("hp-token", sent.header("Authorization_token"));
        assertTrue(sent.bodyText(), sent.bodyText().contains("睡眠"));
        firstRow(list[0]).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(HealthNewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        HealthNewsDetailsActivity article = Robolectric.buildActivity(HealthNewsDetailsActivity.class, open).setup().get();
        // Searched from the content frame, because the article page's web view is found by type
        // rather than by an id.
        MyWebView web = findWeb(article.findViewById(android.R.id.content));
        assertEquals("https://article.example/news/10016", shadowOf(web.mWebView).getLastLoadedUrl());
    }

    /**
     * Depth-first search in child order that returns the first MyWebView found, or null when there
     * is none. The type test comes before the ViewGroup test, so a MyWebView that is itself a
     * group is returned, not searched into.
     */
    private static MyWebView findWeb(View v) {
        if (v instanceof MyWebView) return (MyWebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                MyWebView w = findWeb(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
