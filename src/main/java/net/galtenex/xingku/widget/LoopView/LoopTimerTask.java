/*
 * Timer task that plays out a fling on a LoopView. Each tick moves totalScrollY, slows velocity by
 * 20 and sends 1000 to redraw. Once the speed is 20 or less, it cancels the timer and sends 2000.
 */
package net.galtenex.xingku.widget.LoopView;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {
	final LoopView loopView;
	final float initialVelocity;
	final Timer timer;
	float velocity;

	LoopTimerTask(LoopView loopview, float initialVelocity, Timer timer) {
		this.loopView = loopview;
		this.initialVelocity = initialVelocity;
		this.timer = timer;
		// 2147483647F marks velocity as not yet set, and the first run replaces it.
		velocity = 2147483647F;

	}

	@Override
	public final void run() {
			if (velocity == 2147483647F) {
				// The starting speed is capped at ±2000, so 3500 becomes 2000.
				if (Math.abs(initialVelocity) > 2000F) {
					if (initialVelocity > 0.0F) {
						velocity = 2000F;
					} else {
						velocity = -2000F;
					}
				} else {
					velocity = initialVelocity;
				}
			}
			if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
				timer.cancel();
				loopView.handler.sendEmptyMessage(2000);
			} else {
				// Pixels per tick are velocity/100, truncated, so 2000 gives 20 and 1980 gives 19.
				int step = (int) ((velocity * 10F) / 1000F);
				loopView.totalScrollY = loopView.totalScrollY - step;
				// Without looping, the offset is pinned at either end and velocity becomes ±40.
				// The decay below turns that into ±20, so the next run stops.
				if (!loopView.isLoop) {
					if (loopView.totalScrollY <= (int) (-loopView.position * (loopView.lineSpacing * loopView.textHeight))) {
						velocity = 40F;
						loopView.totalScrollY = (int) (-loopView.position * (loopView.lineSpacing * loopView.textHeight));
					} else if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() - 1 - loopView.position) * (loopView.lineSpacing * loopView.textHeight))) {
						loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView.position) * (loopView.lineSpacing * loopView.textHeight));
						velocity = -40F;
					}
				}
				if (velocity < 0.0F) {
					velocity = velocity + 20F;
				} else {
				velocity = velocity - 20F;
				}
			loopView.handler.sendEmptyMessage(1000);
			}
	}
}
