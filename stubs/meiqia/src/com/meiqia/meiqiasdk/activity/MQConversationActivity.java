// Stand-in for the Meiqia customer-service SDK: the chat screen, reduced to a notice that the
// chat service is not available in this build, with the message that would have been sent.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {
    public static final String EXTRA_PRE_SEND_TEXT = "preSendText";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String preSend = getIntent().getStringExtra(EXTRA_PRE_SEND_TEXT);
        TextView notice = new TextView(this);
        notice.setGravity(Gravity.CENTER);
        notice.setTextColor(Color.parseColor("#333333"));
        notice.setTextSize(16);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        notice.setPadding(pad, pad, pad, pad);
        notice.setText(TextUtils.isEmpty(preSend) ? "在线客服暂不可用"
                : "在线客服暂不可用\n\n" + preSend);
        setTitle("在线客服");
        setContentView(notice);
    }
}
