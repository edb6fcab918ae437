package net.galtenex.xingku.ui.view.topic;

import android.support.v4.app.Fragment;

/**
 * 只有注入代码用到
 */
public class TopicFragment extends Fragment {
}
