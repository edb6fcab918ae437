// Stand-in for mCalendarView's ExpCalendarView (sun.bob.mcalendarview.views): a month grid with prev/next arrows, marked days and day taps; shrink() folds it to one week.
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.vo.DateData;

public class ExpCalendarView extends LinearLayout {
    private static final int DEFAULT_MARK_COLOR = 0xFF2196F3;
    private final Calendar anchor = Calendar.getInstance();
    private final Map<String, DateData> marks = new HashMap<>();
    private final LinearLayout[] rows = new LinearLayout[6];
    private final TextView[][] cells = new TextView[6][7];
    private boolean expanded = true;
    private OnDateClickListener onDateClickListener;
    /**
     * Only onMonthChange is ever called on this listener; onMonthScroll never is, since this stub
     * pages with arrow taps, unlike the library, whose swipe paging reports scroll offsets through
     * it.
     */
    private OnMonthScrollListener onMonthScrollListener;

    public ExpCalendarView(Context context) {
        this(context, null);
    }

    public ExpCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout nav = new LinearLayout(context);
        nav.addView(cell("‹", v -> move(-1)));
        nav.addView(new View(context), new LayoutParams(0, 1, 1));
        nav.addView(cell("›", v -> move(1)));
        addView(nav);
        LinearLayout week = row();
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) week.addView(cell(name, null), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        for (int r = 0; r < 6; r++) {
            rows[r] = row();
            for (int c = 0; c < 7; c++) {
                cells[r][c] = cell("", v -> {
                    DateData date = (DateData) v.getTag();
                    if (date == null) return;
                    anchor.set(date.getYear(), date.getMonth() - 1, date.getDay());
                    if (onDateClickListener != null) onDateClickListener.onDateClick(v, date);
                });
                rows[r].addView(cells[r][c], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        render();
    }

    public ExpCalendarView setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
        return this;
    }

    public ExpCalendarView setOnMonthScrollListener(OnMonthScrollListener listener) {
        onMonthScrollListener = listener;
        return this;
    }

    public void markDate(DateData date) {
        marks.put(key(date.getYear(), date.getMonth(), date.getDay()), date);
        render();
    }

    public void removeAll() {
        marks.clear();
        render();
    }

    public void shrink() {
        expanded = false;
        render();
    }

    public void expand() {
        expanded = true;
        render();
    }

    public boolean isExpanded() {
        return expanded;
    }

    // A month when open, a week when folded.
    private void move(int step) {
        int year = anchor.get(Calendar.YEAR), month = anchor.get(Calendar.MONTH);
        if (expanded) {
            anchor.set(Calendar.DAY_OF_MONTH, 1);
            anchor.add(Calendar.MONTH, step);
        } else {
            anchor.add(Calendar.WEEK_OF_YEAR, step);
        }
        render();
        if (onMonthScrollListener != null && (year != anchor.get(Calendar.YEAR) || month != anchor.get(Calendar.MONTH))) {
            onMonthScrollListener.onMonthChange(anchor.get(Calendar.YEAR), anchor.get(Calendar.MONTH) + 1);
        }
    }

    private void render() {
        Calendar day = (Calendar) anchor.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int r = 0; r < 6; r++) {
            boolean inMonth = false, hasAnchor = false;
            for (int c = 0; c < 7; c++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                TextView cell = cells[r][c];
                int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
                boolean shown = day.get(Calendar.MONTH) == month;
                inMonth |= shown;
                hasAnchor |= shown && d == anchor.get(Calendar.DAY_OF_MONTH);
                DateData mark = shown ? marks.get(key(y, m, d)) : null;
                cell.setText(shown ? String.valueOf(d) : "");
                cell.setTag(shown ? new DateData(y, m, d) : null);
                cell.setTextColor(mark != null ? Color.WHITE : Color.BLACK);
                if (mark == null) {
                    cell.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    GradientDrawable disc = new GradientDrawable();
                    disc.setShape(GradientDrawable.OVAL);
                    disc.setColor(mark.getMarkStyle() != null ? mark.getMarkStyle().getColor() : DEFAULT_MARK_COLOR);
                    cell.setBackgroundDrawable(disc);
                }
            }
            rows[r].setVisibility((expanded ? inMonth : hasAnchor) ? VISIBLE : GONE);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text, OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (click != null) view.setOnClickListener(click);
        return view;
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }
}
