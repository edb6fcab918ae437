// Stand-in for Baidu Map SDK's SuggestionSearch: suggests the keyword itself, at the configured location.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.Collections;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        if (destroyed) return false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = option.keyword;
                info.city = option.city;
                // Each suggestion sits at the configured device position whatever its keyword or
                // city, where Baidu's search gives each place its own point.
                info.pt = SDKInitializer.location(null);
                SuggestionResult result = new SuggestionResult();
                result.suggestions = Collections.singletonList(info);
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
