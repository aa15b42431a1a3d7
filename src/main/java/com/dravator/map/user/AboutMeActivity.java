/*
 * Activity for the about page. It styles the status bar white with dark icons and shows the
 * installed version name. It wires the back button, two agreement links and five contact items to
 * shared listener classes, each told apart by an integer index. The feedback item opens
 * FeedBackActivity. copyToClipboard places plain text on the system clipboard and confirms with a
 * toast.
 */
package com.dravator.map.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.map.R;
import com.gyf.immersionbar.ImmersionBar;
import com.renlaria.widget.setting.CommonSettingItem;

import app.handlers.AboutMeClickListener;
import app.handlers.AboutMeItemClickListener;

public class AboutMeActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    public TextView versionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // AboutMeClickListener receives this activity and an index. Index 0 is used here, and 1
        // and 2 for the links below, so one class serves several views.
        findViewById(R.id.tool_back).setOnClickListener(new AboutMeClickListener(this, 0));
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

        versionView = findViewById(R.id.version);

        // If the package lookup fails this stays null, and the label reads "Version null".
        String versionName = null;
        PackageManager packageManager = this.getPackageManager();
        String packageName = this.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionView.setText("Version " + versionName);

        findViewById(R.id.xy).setOnClickListener(new AboutMeClickListener(this, 1));
        findViewById(R.id.user_xy).setOnClickListener(new AboutMeClickListener(this, 2));

        CommonSettingItem wxItem = findViewById(R.id.wx);
        CommonSettingItem wbItem = findViewById(R.id.wb);
        CommonSettingItem qqItem = findViewById(R.id.qq);
        CommonSettingItem mailItem = findViewById(R.id.mail);
        CommonSettingItem websiteItem = findViewById(R.id.website);

        // AboutMeItemClickListener indices follow the order wx 0, wb 1, qq 2, mail 3, website 4.
        // Changing an index changes which action that item runs.
        wxItem.setOnItemClickListener(new AboutMeItemClickListener(this, 0));
        wbItem.setOnItemClickListener(new AboutMeItemClickListener(this, 1));
        qqItem.setOnItemClickListener(new AboutMeItemClickListener(this, 2));
        mailItem.setOnItemClickListener(new AboutMeItemClickListener(this, 3));
        websiteItem.setOnItemClickListener(new AboutMeItemClickListener(this, 4));

        CommonSettingItem feedbackItem = findViewById(R.id.feedback);
        feedbackItem.setOnItemClickListener(item -> startActivity(new Intent(this, FeedBackActivity.class)));
    }

    /**
     * The new clip replaces whatever the clipboard held before. The toast appears after the clip
     * is set, without checking the result.
     */
    public final void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
