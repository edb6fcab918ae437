// Stand-in for mCalendarView's OnExpDateClickListener (sun.bob.mcalendarview.listeners): a tapped day folds the calendar to its week or opens it to the whole month.
package sun.bob.mcalendarview.listeners;

import android.view.View;
import android.view.ViewParent;

import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;

public class OnExpDateClickListener extends OnDateClickListener {
    @Override
    public void onDateClick(View view, DateData date) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof ExpCalendarView)) parent = parent.getParent();
        if (parent == null) return;
        ExpCalendarView calendar = (ExpCalendarView) parent;
        if (calendar.isExpanded()) calendar.shrink();
        else calendar.expand();
    }
}
