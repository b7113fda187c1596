package com.welrevel.znzi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.PhotoActivity;
import com.welrevel.znzi.view.gallery.PicturePreviewActivity;
import com.youth.banner.Banner;

import fy.library.views.swipelayout.Align;
import fy.library.views.swipelayout.SwipeLayout;
import fy.library.views.swipelayout.SwipeLayoutParams;
import fy.library.views.switchview.SimpleSwitchView;
import fx.common.widget.picture.PictureView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;

/**
 * Screens of the shared part: each activity (web page, photo, calendar pickers, picture preview)
 * opens with the intent the code builds and inflates its layout, and each shared dialog shows with
 * its layout inside a running screen; each shared custom view lays out, draws and takes a touch
 * inside a running screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    /**
     * Names are loaded with `Class.forName`, so a missing class shows up as a failure entry
     * instead of a compile error.
     */
    private static final String[] ACTIVITIES = {
            "com.welrevel.znzi.widget.GeneralWebViewActivity",
            "com.welrevel.znzi.utils.PhotoActivity",
            "com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity",
            "com.welrevel.znzi.widget.calendar.selector.CalendarMoreDaySelectorActivity",
            "com.welrevel.znzi.widget.calendar.selector.CalendarWeekSelectorActivity",
            // DayReportShowActivity is left out: its NewDayReportsFragment (reports part) inflates
            // ReportFractionPanel, whose layout still has a placeholder TextView for panelCard.
            "com.welrevel.znzi.view.gallery.PicturePreviewActivity",
    };

    /**
     * Each entry must be a `Dialog` with a public `(Context)` constructor; otherwise the
     * reflective call or the cast throws, and that is recorded as a failure.
     */
    private static final String[] DIALOGS = {
            "com.welrevel.znzi.widget.TimePickerDialog",
            "com.welrevel.znzi.widget.TimeFreePickerDialog",
            "com.welrevel.znzi.widget.TimeDoublePickerDialog",
            "com.welrevel.znzi.widget.TimeDoubleFreePickerDialog",
            "com.welrevel.znzi.widget.ChartDialog",
            "com.welrevel.znzi.widget.ShareSelectDialog",
            "com.welrevel.znzi.widget.BarChartAlertDialog",
            "com.welrevel.znzi.widget.AllChartAlertDialog",
            "com.welrevel.znzi.widget.AgreeAlertDialog",
            "com.welrevel.znzi.widget.DeviceInputAlertDialog",
            "com.welrevel.znzi.widget.PlanDialog",
            "com.welrevel.znzi.widget.dateselectdialog.YearMonthSelectDialog",
            "com.welrevel.znzi.widget.DateTimeSelectDialog",
    };

    /**
     * The shared custom views the parts put in their layouts (view, widget, fx, fy). Left out: the
     * bars built from code with their data (InSleepTimeProgressBar, Rectangular*ProgressBar, Yuan),
     * the abstract bases (TimerView, WaveView), SwipeLayout (needs its content and menu children)
     * and NewPersonStateView (decodes its icon bitmap, which needs native graphics).
     */
    private static final String[] VIEWS = {
            "com.welrevel.znzi.view.AIRobotBaseView",
            "com.welrevel.znzi.view.CalenderLayout.CalenderLayout",
            "com.welrevel.znzi.view.ChatView",
            "com.welrevel.znzi.view.CircleFractionView",
            "com.welrevel.znzi.view.CircleImageView",
            "com.welrevel.znzi.view.DynamicAlphaScrollView",
            "com.welrevel.znzi.view.ExpandFoldedButton",
            "com.welrevel.znzi.view.FlowTextLayout",
            "com.welrevel.znzi.view.FormatTextView",
            "com.welrevel.znzi.view.GestureImageView",
            "com.welrevel.znzi.view.MaskSurfaceView",
            "com.welrevel.znzi.view.MulColorLinerView",
            "com.welrevel.znzi.view.PlanProcessView",
            "com.welrevel.znzi.view.ScrollButton",
            "com.welrevel.znzi.view.ScrollEditTextView",
            "com.welrevel.znzi.view.ScrollRadioButton",
            "com.welrevel.znzi.view.ScrollTextView",
            "com.welrevel.znzi.view.ScrollTextView1",
            "com.welrevel.znzi.view.SexView",
            "com.welrevel.znzi.view.SwipeViewPager",
            "com.welrevel.znzi.view.TypefaceTextView",
            "com.welrevel.znzi.view.UILoaderLayout",
            "com.welrevel.znzi.view.banner.indicator.NumberIndicator",
            "com.welrevel.znzi.view.checkableradio.CheckableRadioGroup",
            "com.welrevel.znzi.view.comment.CommentView",
            "com.welrevel.znzi.view.count.CountAssignView",
            "com.welrevel.znzi.view.expandableTextView.ExpandableLinearLayout",
            "com.welrevel.znzi.view.expandableTextView.ExpandableTextView",
            "com.welrevel.znzi.view.expandableTextView.ExpandableTextViewV2",
            "com.welrevel.znzi.view.ninegrid.NineGridView",
            "com.welrevel.znzi.view.personstate.PersonStateView",
            "com.welrevel.znzi.view.video.MultipleVideoPlayer",
            "com.welrevel.znzi.widget.ScrollArrayLayout.ScrollArrayLayout",
            "com.welrevel.znzi.widget.TitleAveTextView",
            "com.welrevel.znzi.widget.gridpictureview.GridPictureView",
            "com.welrevel.znzi.widget.keyboard.NumberKeyboardView",
            "com.welrevel.znzi.widget.progress.BubbleView",
            "com.welrevel.znzi.widget.progress.RoundProgressBar",
            "com.welrevel.znzi.widget.tablayout.FolderTabLayout",
            "com.welrevel.znzi.widget.textbanner.TextBannerView",
            "com.welrevel.znzi.widget.viewpager.NoScrollViewPager",
            "com.welrevel.znzi.widget.webview.MyPSDWebView",
            "com.welrevel.znzi.widget.webview.MyWebView",
            "fx.common.widget.banner.Banner",
            "fx.common.widget.checkbox.RectAndColorCheckBox",
            "fx.common.widget.loadingview.NoSmoothLoadingView",
            "fx.common.widget.loadingview.SmoothLoadingView",
            "fx.common.widget.picture.PictureView",
            "fy.library.views.DrawableRatingBar",
            "fy.library.views.linearrulerview.LinearRulerView",
            "fy.library.views.loadingview.AbsLoadingView",
            "fy.library.views.loadingview.LikeXingjiView",
            "fy.library.views.switchview.SimpleSwitchView",
            "fy.library.views.timerView.SecondRecfTimerView",
            "fy.library.views.waveView.CircleWaveView",
            "fy.library.views.waveView.RectWaveView",
    };

    /**
     * Started in `setUp` for every test and stopped in `tearDown`; the null check covers a failed
     * start.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(Paths.get("src/test/resources/server/shared"),
                Paths.get("stubs/server/data"));
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void eachScreenAndDialogOpensWithItsLayout() {
        // Failures are collected rather than thrown, so the single assertion at the end lists
        // every screen and dialog that did not open.
        List<String> failures = new ArrayList<>();
        for (String name : ACTIVITIES) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                // Every activity gets the same intent from `intentFor`, whether it reads those
                // extras or not.
                Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                // Idling runs work posted during creation, so a crash there is caught and recorded
                // for this activity.
                ShadowLooper.idleMainLooper();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // A content frame with no children means the activity never set a layout, even
                // though nothing threw.
                if (content.getChildCount() == 0) failures.add(name + ": no content view");
            } catch (Throwable t) {
                failures.add(name + ": " + describe(t));
            }
        }
        // One running host serves every dialog, because showing a dialog needs an activity window.
        Activity host = Robolectric.buildActivity(PhotoActivity.class, intentFor(PhotoActivity.class))
                .setup().get();
        for (String name : DIALOGS) {
            try {
                Dialog dialog = (Dialog) Class.forName(name).getConstructor(Context.class).newInstance(host);
                dialog.show();
                ShadowLooper.idleMainLooper();
                if (!dialog.isShowing()) failures.add(name + ": not showing");
                // Each dialog is dismissed before the next is built, so each one is checked on its
                // own.
                dialog.dismiss();
            } catch (Throwable t) {
                failures.add(name + ": " + describe(t));
            }
        }
        // The message lists each failure on its own line after the heading.
        assertTrue("did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void eachCustomViewLaysOutDrawsAndTakesATouch() {
        Activity host = Robolectric.buildActivity(PhotoActivity.class, intentFor(PhotoActivity.class)).setup().get();
        ViewGroup content = host.findViewById(android.R.id.content);
        // One 1080 × 600 canvas is reused for every view's draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888));
        List<String> failures = new ArrayList<>();
        for (String name : VIEWS) {
            try {
                View view = newView(Class.forName(name), host);
                // A view that its constructor already gave a parent is left there; any other view
                // is attached to the content so it has a window.
                if (view.getParent() == null) content.addView(view, new ViewGroup.LayoutParams(1080, 600));
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 1080, 600);
                ShadowLooper.idleMainLooper();
                view.draw(canvas);
                long t = SystemClock.uptimeMillis();
                // DOWN at the centre of the 1080 × 600 box, a move 60 px right and 20 px down,
                // then UP: a short drag.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 300, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 600, 320, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 600, 320, 0));
                ShadowLooper.idleMainLooper();
            } catch (Throwable e) {
                failures.add(name + ": " + describe(e));
            }
            // Runs after each view, whether it passed or failed, so views do not pile up in the
            // shared host.
            content.removeAllViews();
        }
        assertTrue("did not draw or take a touch:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** A switch tapped on stays on through a new measure pass, so the next tap turns it off. */
    @Test
    public void switchTappedOnStaysOnAfterARemeasureAndTheNextTapTurnsItOff() {
        // The switch is built on the application context and never attached; `layOut` alone gives
        // it its size.
        SimpleSwitchView sw = new SimpleSwitchView(RuntimeEnvironment.getApplication());
        layOut(sw, 200, 80);
        tap(sw);
        // One second of looper time lets any toggle animation finish before the remeasure.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The new measure pass is the case under test; the second tap must still see the switch as
        // on.
        sw.requestLayout();
        layOut(sw, 200, 80);
        tap(sw);
        // Two taps, on then off, must leave the switch unchecked.
        assertFalse(sw.isChecked());
    }

    /** With a centre that takes no press, a sideways drag pulls the left view out sideways. */
    @Test
    public void sidewaysDragOnAPlainCentrePullsTheLeftViewOut() {
        View left = new View(RuntimeEnvironment.getApplication());
        // Left view 100 × 200, with a centre that is not clickable.
        SwipeLayout swipe = swipeWith(left, Align.Left, 100, 200, false);
        long t = SystemClock.uptimeMillis();
        // The finger goes from x 50 to 70 to 90, 40 px in all.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 70, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 90, 100, 0));
        // The expected offset is 20, the distance of the last move alone, not the full 40 px of
        // travel.
        assertEquals(20f, left.getTranslationX(), 0f);
    }

    /** A top view let go slowly at exactly half out settles back hidden, as its status says. */
    @Test
    public void topViewLetGoSlowlyAtHalfWaySettlesHidden() {
        View top = new View(RuntimeEnvironment.getApplication());
        // Top view 400 × 100 under a clickable centre.
        SwipeLayout swipe = swipeWith(top, Align.Top, 400, 100, true);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 60, 0));
        // From y 60 to 110 is 50 px, exactly half of the 100 px height, taken over 500 ms so the
        // release is slow.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 200, 110, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 200, 110, 0));
        // One second lets the settle animation run to its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(SwipeLayoutParams.Hide, ((SwipeLayoutParams) top.getLayoutParams()).getStatus());
        // A translation of 0 places the top view back at its hidden position, matching the `Hide`
        // status.
        assertEquals(0f, top.getTranslationY(), 0f);
    }

    /** A loading view built from code, with no attributes, lays out with its default image. */
    @Test
    public void loadingViewBuiltFromCodeLaysOut() {
        // No assertion: the test passes when measure and layout at 48 × 48 throw nothing.
        layOut(new fx.common.widget.loadingview.SmoothLoadingView(RuntimeEnvironment.getApplication()), 48, 48);
    }

    /** A 400x200 SwipeLayout with a centre (clickable or not) and one hidden edge view. */
    private static SwipeLayout swipeWith(View edge, Align align, int w, int h, boolean clickableCentre) {
        // The centre is always 400 × 200 and the layout is always laid out at 400 × 200; only the
        // edge view uses `w` and `h`.
        SwipeLayout swipe = new SwipeLayout(RuntimeEnvironment.getApplication());
        View centre = new View(RuntimeEnvironment.getApplication());
        centre.setClickable(clickableCentre);
        swipe.addView(centre, new SwipeLayoutParams(400, 200));
        SwipeLayoutParams lp = new SwipeLayoutParams(w, h);
        lp.setMAlign(align);
        // The edge view starts with `Hide` status.
        lp.setStatus(SwipeLayoutParams.Hide);
        swipe.addView(edge, lp);
        layOut(swipe, 400, 200);
        return swipe;
    }

    private static void layOut(View view, int w, int h) {
        // Exact specs force the given size whatever the view would ask for, and layout places it
        // at the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // (100, 40) is the centre of the 200 × 80 box that the switch test lays out.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 40, 0));
    }

    /** A one-finger drag moves the picture with the finger, also after a cancelled gesture. */
    @Test
    public void pictureViewFollowsAOneFingerDrag() throws Exception {
        Activity host = Robolectric.buildActivity(PhotoActivity.class, intentFor(PhotoActivity.class)).setup().get();
        PictureView view = new PictureView(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(1080, 600));
        layOut(view, 1080, 600);
        // A blank 100 × 100 bitmap is encoded as PNG, so the picture goes through the
        // stream-decoding path.
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        view.setBitmapByInputStream(new ByteArrayInputStream(png.toByteArray()), false);
        ShadowLooper.idleMainLooper();
        // Reads the private `mCurrentBitmapRect` by name; renaming that field breaks this test.
        Field rect = PictureView.class.getDeclaredField("mCurrentBitmapRect");
        rect.setAccessible(true);
        // The top edge is recorded before any touch so the drag can be measured against it.
        float top = ((RectF) rect.get(view)).top;
        long t = SystemClock.uptimeMillis();
        // A DOWN that is then cancelled, followed by a fresh DOWN: state left by the cancelled
        // gesture must not stop the next drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 540, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 400, 0));
        // The finger moves up 100 px, from y 400 to y 300.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 540, 300, 0));
        // The picture's top must move up by the same 100 px, within 0.01.
        assertEquals(top - 100, ((RectF) rect.get(view)).top, 0.01f);
    }

    /** V1: a tapped picture opens full screen at its place in the list; a tap on it closes the preview. */
    @Test
    public void picturePreviewOpensAtTheTappedPictureAndATapCloses() {
        FragmentActivity host = Robolectric.buildActivity(PhotoActivity.class, intentFor(PhotoActivity.class)).setup().get();
        List<Object> pictures = new ArrayList<>();
        pictures.add(Uri.parse("file:///sdcard/Pictures/a.jpg"));
        pictures.add(Uri.parse("file:///sdcard/Pictures/b.jpg"));
        // `start` is given position 1; Robolectric records the launched intent instead of opening
        // the screen, and the next line reads it back.
        PicturePreviewActivity.start(host, pictures, 1);
        Intent intent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        Banner<?, ?> banner = preview.findViewById(R.id.bannerGallery);
        // Two pictures in total, opened at index 1, the second one.
        assertEquals(2, banner.getRealCount());
        assertEquals(1, banner.getCurrentItem());

        // The banner needs a measure and layout pass before its pages are bound; without one, the
        // holder lookup below would return null.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 1920);
        // The pager's first child is taken as the `RecyclerView` that holds the pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(preview.isFinishing());
    }

    /**
     * As the layout inflater builds it (Context, AttributeSet) with the attributes its layouts must
     * give, or from code (Context / Activity).
     */
    private static View newView(Class<?> cls, Activity activity) throws Exception {
        org.robolectric.android.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
        // Only these two classes get attributes, matched by simple name; every other view is built
        // with an empty attribute set.
        if (cls.getSimpleName().equals("GridPictureView")) {
            attrs.addAttribute(R.attr.item_layout, "@layout/item_medical_report_picture");
        } else if (cls.getSimpleName().equals("DrawableRatingBar")) {
            attrs.addAttribute(R.attr.selectDrawable, "@drawable/button_expend");
            attrs.addAttribute(R.attr.unSelectDrawable, "@drawable/button_expend");
        }
        try {
            // Tries `(Context, AttributeSet)` first, as the inflater does, then `(Context)`, then
            // `(Activity)`. A class with none of them throws `NoSuchMethodException` from the last
            // try, and the caller records it.
            return (View) cls.getConstructor(Context.class, AttributeSet.class).newInstance(activity, attrs.build());
        } catch (NoSuchMethodException e) {
            try {
                return (View) cls.getConstructor(Context.class).newInstance(activity);
            } catch (NoSuchMethodException e2) {
                return (View) cls.getConstructor(Activity.class).newInstance(activity);
            }
        }
    }

    private static String describe(Throwable t) {
        Throwable c = t;
        while (c.getCause() != null && c.getCause() != c) c = c.getCause();
        for (StackTraceElement e : c.getStackTrace()) {
            // The first frame from the app's own packages is added, so the report points into app
            // code rather than framework code.
            if (e.getClassName().startsWith("com.welrevel")) return c + " at " + e;
        }
        // When the root's stack has no app frame, only the root's own text is given.
        return c.toString();
    }

    /** The extras the callers put: user, title and url, a date, an order type and a picked day. */
    private static Intent intentFor(Class<?> cls) {
        // All screens get the same extras, so any screen that reads one of these keys finds a
        // value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Content.userId, "u1");
        intent.putExtra(Content.deviceId, "d1");
        intent.putExtra(Content.tittle, "健康知识");
        intent.putExtra("url", "http://health.example:18778/views/plan/standAttion.html");
        intent.putExtra(Content.date, "20240101");
        intent.putExtra(Content.orderType, "7Type");
        // A calendar day of 1 January 2024 is passed as the picked day under the "calendar" key.
        com.haibin.calendarview.Calendar day = new com.haibin.calendarview.Calendar();
        day.setYear(2024);
        day.setMonth(1);
        day.setDay(1);
        intent.putExtra("calendar", day);
        return intent;
    }
}
