/*
 * Timer task that scrolls a LoopView toward targetIndex by 10 pixels per tick and sends 1000 to
 * redraw after each step. It cancels the timer and sends 2000 once less than one pixel remains.
 */
package net.galtenex.xingku.widget.LoopView;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {
	final LoopView loopView;
	final int targetIndex;
	final Timer timer;
	float remainingScroll;
	float speed;


	MyTimerTask(LoopView loopview, int targetIndex, Timer timer) {
		loopView = loopview;
		this.targetIndex = targetIndex;
		this.timer = timer;
		// 2147483647F marks the distance as not yet measured. The first run measures it from the
		// current index, and a target equal to that index gives 0 and stops at once.
		remainingScroll = 2147483647F;
		speed = 0F;
	}

	@Override
	public final void run() {
			if (remainingScroll == 2147483647F) {
				remainingScroll = ((targetIndex - LoopView.currentIndex(loopView)) * loopView.lineSpacing * loopView.textHeight);
				if (targetIndex > LoopView.currentIndex(loopView)) {
					speed = -1000F;
				} else {
					speed = 1000F;
				}
			}
			if (Math.abs(remainingScroll) < 1.0F) {
				timer.cancel();
				loopView.handler.sendEmptyMessage(2000);
			} else {
				int step = (int) ((speed * 10F) / 1000F);
				int delta = step;
				// The last step is cut short to land exactly: with 4 left and a step of -10, delta=-4,
				// leaving 0.
				if (Math.abs(remainingScroll) < Math.abs(step)) {
					delta = (int) -remainingScroll;
				}
				loopView.totalScrollY = loopView.totalScrollY - delta;
				remainingScroll = (delta + remainingScroll);
				loopView.handler.sendEmptyMessage(1000);
			}
	}

}
