// Stand-in for CalendarView (haibin, not served): one month at a time (prev/next/scroll-to), single or
// range selection, day marks (schemes), a selectable range and an intercept hook. The month view class
// can be named by the XML attribute app:month_view.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    /** Called when a tap picks the first day of a range (isEnd: picking that day is done). */
    public interface OnCalendarRangeFirstSelectListener {
        void onCalendarRangeFirstSelect(Calendar calendar, boolean isEnd);
    }

    private final MonthView mMonthView;
    private int mShowYear, mShowMonth;
    private final Calendar mToday = new Calendar();
    private Calendar mSelected;
    private Calendar mRangeStart, mRangeEnd;
    private int mMinYear = 1971, mMinMonth = 1, mMinDay = 1, mMaxYear = 2055, mMaxMonth = 12, mMaxDay = 31;
    private boolean mWeekStartWithMon = false;
    private boolean mRangeMode = false;
    private Map<String, Calendar> mSchemeDates = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnYearChangeListener mYearListener;
    private OnMonthChangeListener mMonthListener;
    private OnCalendarRangeSelectListener mRangeListener;
    private OnCalendarRangeFirstSelectListener mRangeFirstListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.setCurrentDay(true);
        mShowYear = mToday.getYear();
        mShowMonth = mToday.getMonth();
        mSelected = copy(mToday);
        mMonthView = createMonthView(context, attrs == null ? null : attrs.getAttributeValue(NS, "month_view"));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (Exception ignored) {
                // fall back to the plain month view
            }
        }
        return new MonthView.DefaultMonthView(context);
    }

    private static Calendar copy(Calendar c) {
        Calendar n = new Calendar();
        n.setYear(c.getYear());
        n.setMonth(c.getMonth());
        n.setDay(c.getDay());
        return n;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The grid of the shown month: leading days of the previous month, the month, trailing days. */
    private List<Calendar> buildMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        int firstWeekday = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int lead = mWeekStartWithMon ? (firstWeekday + 6) % 7 : firstWeekday;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        int total = lead + daysInMonth(mShowYear, mShowMonth);
        int cells = ((total + 6) / 7) * 7;
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            int w = c.get(java.util.Calendar.DAY_OF_WEEK);
            day.setWeek(w - 1);
            day.setWeekend(w == java.util.Calendar.SATURDAY || w == java.util.Calendar.SUNDAY);
            day.setCurrentMonth(day.getMonth() == mShowMonth);
            day.setCurrentDay(day.equals(mToday));
            day.mergeScheme(mSchemeDates.get(day.toString()));
            items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    private void refresh() {
        mMonthView.setup(this, buildMonth());
    }

    boolean isIntercepted(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    boolean isSelected(Calendar calendar) {
        if (mRangeMode && mRangeStart != null) {
            if (mRangeEnd == null) return calendar.equals(mRangeStart);
            return calendar.compareTo(mRangeStart) >= 0 && calendar.compareTo(mRangeEnd) <= 0;
        }
        return mSelected != null && mSelected.equals(calendar);
    }

    boolean isInRange(Calendar c) {
        int v = Integer.parseInt(c.toString());
        return v >= mMinYear * 10000 + mMinMonth * 100 + mMinDay && v <= mMaxYear * 10000 + mMaxMonth * 100 + mMaxDay;
    }

    void onDayClicked(Calendar day) {
        if (isIntercepted(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (!isInRange(day)) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(day);
            if (mRangeListener != null) mRangeListener.onCalendarSelectOutOfRange(day);
            return;
        }
        if (mRangeMode || mRangeListener != null || mRangeFirstListener != null) {
            mRangeMode = true;
            boolean isEnd;
            if (mRangeStart == null || mRangeEnd != null || day.compareTo(mRangeStart) < 0) {
                mRangeStart = day;
                mRangeEnd = null;
                isEnd = false;
            } else {
                mRangeEnd = day;
                isEnd = true;
            }
            if (mRangeFirstListener != null && !isEnd) mRangeFirstListener.onCalendarRangeFirstSelect(day, true);
            if (mRangeListener != null) mRangeListener.onCalendarRangeSelect(day, isEnd);
        } else {
            mSelected = day;
            if (!day.isCurrentMonth()) showMonth(day.getYear(), day.getMonth());
            if (mSelectListener != null) mSelectListener.onCalendarSelect(day, true);
        }
        refresh();
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != mShowYear;
        boolean monthChanged = yearChanged || month != mShowMonth;
        mShowYear = year;
        mShowMonth = month;
        refresh();
        if (yearChanged && mYearListener != null) mYearListener.onYearChange(year);
        if (monthChanged && mMonthListener != null) mMonthListener.onMonthChange(year, month);
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        refresh();
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeListener = listener;
        mRangeMode = true;
    }

    public void setOnCalendarRangeFirstSelectListener(OnCalendarRangeFirstSelectListener listener) {
        mRangeFirstListener = listener;
        mRangeMode = true;
    }

    /** Marks days; keys are yyyyMMdd. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        refresh();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinYear = minYear;
        mMinMonth = minYearMonth;
        mMinDay = minYearDay;
        mMaxYear = maxYear;
        mMaxMonth = maxYearMonth;
        mMaxDay = maxYearDay;
        refresh();
    }

    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        Calendar start = new Calendar();
        start.setYear(startYear);
        start.setMonth(startMonth);
        start.setDay(startDay);
        Calendar end = new Calendar();
        end.setYear(endYear);
        end.setMonth(endMonth);
        end.setDay(endDay);
        mRangeMode = true;
        mRangeStart = start;
        mRangeEnd = end.compareTo(start) >= 0 ? end : null;
        refresh();
    }

    public void clearSelectRange() {
        mRangeStart = null;
        mRangeEnd = null;
        refresh();
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        c.setCurrentMonth(true);
        c.setCurrentDay(c.equals(mToday));
        c.mergeScheme(mSchemeDates.get(c.toString()));
        showMonth(year, month);
        if (!mRangeMode) {
            mSelected = c;
            refresh();
            if (mSelectListener != null) mSelectListener.onCalendarSelect(c, false);
        }
    }

    public void scrollToCurrent() {
        scrollToCalendar(mToday.getYear(), mToday.getMonth(), mToday.getDay());
    }

    public void scrollToPre() {
        if (mShowMonth == 1) showMonth(mShowYear - 1, 12);
        else showMonth(mShowYear, mShowMonth - 1);
    }

    public void scrollToNext() {
        if (mShowMonth == 12) showMonth(mShowYear + 1, 1);
        else showMonth(mShowYear, mShowMonth + 1);
    }

    /** Jumps to the first month of the year (the month grid stands in for the year list). */
    public void showYearSelectLayout(int year) {
        showMonth(year, year == mShowYear ? mShowMonth : 1);
    }

    public void setWeekStarWithMon() {
        mWeekStartWithMon = true;
        refresh();
    }

    /** The grid always shows just the weeks of the month. */
    public void setFixMode() {
        refresh();
    }
}
