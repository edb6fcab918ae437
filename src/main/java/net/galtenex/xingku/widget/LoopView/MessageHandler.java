package net.galtenex.xingku.widget.LoopView;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
	final LoopView loopView;

	MessageHandler(LoopView loopview) {
		 loopView = loopview;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// 1000 redraws. 2000 reports scroll stopped. 3000 starts a smooth scroll.
		if (paramMessage.what == 1000) {
			loopView.invalidate();
		}
		if (paramMessage.what == 2000) {
			LoopView.onScrollStopped(loopView);
		} else if (paramMessage.what == 3000){
			loopView.smoothScroll();
		}
		super.handleMessage(paramMessage);
	}
}
