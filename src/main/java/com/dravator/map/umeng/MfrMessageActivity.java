/*
 * Activity that shows a layout and hands its launch intent and any later intents to a
 * UmengNotifyClick handler. When the handler delivers a message, its raw JSON text is written into
 * the tv TextView on the UI thread.
 */
package com.dravator.map.umeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dravator.map.R;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

public class MfrMessageActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mfr_message_layout);
        // The handler field is built during construction, so it already exists here even though it
        // is declared below.
        notifyClickHandler.onCreate(this, getIntent());

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        notifyClickHandler.onNewIntent(intent);
    }

    public final UmengNotifyClick notifyClickHandler = new UmengNotifyClick() {
        @Override
        public void onMessage(final UMessage message) {
            final String msg = message.getRaw().toString();

            // An empty raw string leaves the TextView's existing text in place.
            if (!TextUtils.isEmpty(msg)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView)findViewById(R.id.tv)).setText(msg);
                    }
                });
            }
        }
    };

}
