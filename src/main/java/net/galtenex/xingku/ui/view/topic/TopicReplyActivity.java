package net.galtenex.xingku.ui.view.topic;

import android.support.v7.app.AppCompatActivity;

/**
 * 只有注入代码用到
 */
public class TopicReplyActivity extends AppCompatActivity {
}
