// Stand-in for mCalendarView's MarkStyle (sun.bob.mcalendarview): how a marked day is drawn; here every style is a disc of the given colour.
package sun.bob.mcalendarview;

public class MarkStyle {
    private final int color;

    public MarkStyle(int style, int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
