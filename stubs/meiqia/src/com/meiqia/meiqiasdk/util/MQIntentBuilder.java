// Stand-in for the Meiqia customer-service SDK: the chat service is not rebuilt, so the intent
// opens a plain screen that says so (showing the message the app wanted to pre-send).
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQIntentBuilder {
    private final Context context;
    private String preSendText;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setPreSendTextMessage(String text) {
        preSendText = text;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQConversationActivity.class);
        intent.putExtra(MQConversationActivity.EXTRA_PRE_SEND_TEXT, preSendText);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
