package com.dravator.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.backend.BackendServer;
import com.dravator.map.databinding.ActivityFirstSelectIndustryBinding;
import com.dravator.map.databinding.ActivityUserPhoneLoginLayoutBinding;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.user.FirstSelectIndustryActivity;
import com.dravator.map.user.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's start command (not part of the test run): starts the backend stand-in on this machine, then the app
 * from its launcher as the code chains it (DsjApp, SplashActivity, ...), and goes through the screens as a first-time
 * user does: accepts the privacy terms, enters past the guide, signs in with the code the backend logs, skips the
 * industry choice, and reaches the map. Each screen reached is printed and drawn into target/screens.
 * Run: mvn -B test -Dtest=StartApp   (-Dphone=... picks the number to sign in with)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final List<String> log = new ArrayList<>();
    private final File screens = new File("target/screens");
    private int shown;

    @Test
    public void launch() throws Exception {
        EarlierSession.keepBackendLog(log);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int port = BackendServer.start(0);
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
        for (String service : new String[]{"elevation", "geocoder", "earthquake", "aqi", "boundary", "wechat"}) {
            System.setProperty("dsj." + service + "Url", ReleaseServer.BASE_URL + ("elevation".equals(service) ? "/" : ""));
        }
        System.out.println("backend stand-in on " + ReleaseServer.BASE_URL);
        screens.mkdirs();
        // a phone's screen is touched, not driven by keys: no view holds focus until one is tapped
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            report(screen);
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                System.out.println("  privacy terms shown: agreeing");
                consent.getWindow().findViewById(R.id.tv_agree).performClick();
            }
            for (int step = 0; step < 6 && !(screen instanceof MainActivity); step++) {
                screen = next(screen);
                report(screen);
                if (screen instanceof GuideActivity) {
                    System.out.println("  guide: to its last picture, entering");
                    ((ViewPager) ((GuideActivity) screen).bannerView.getChildAt(0)).setCurrentItem(2, false);
                    screen.findViewById(R.id.enter).performClick();
                } else if (screen instanceof PhoneLoginActivity) {
                    signIn((PhoneLoginActivity) screen, System.getProperty("phone", "13900139000"));
                } else if (screen instanceof FirstSelectIndustryActivity) {
                    System.out.println("  industry choice: skipping");
                    ((ActivityFirstSelectIndustryBinding) ((FirstSelectIndustryActivity) screen).binding).skipBtn.performClick();
                }
            }
            System.out.println(screen instanceof MainActivity ? "reached the map screen" : "stopped before the map screen");
            if (screen instanceof MainActivity) {
                for (int i = 0; i < 200 && !SPUtils.getInstance().getBoolean("db_is_migration"); i++) {
                    idle(50);
                }
                idle(1000);
                System.out.println("  first start's data migration done, its popup closed");
                report(screen);
            }
        } finally {
            BackendServer.stop(port);
        }
    }

    /** Types the number, asks for a code, types the code the backend logged, ticks the agreement and signs in. */
    private void signIn(PhoneLoginActivity login, String phone) {
        ActivityUserPhoneLoginLayoutBinding binding = (ActivityUserPhoneLoginLayoutBinding) login.binding;
        binding.etPhone.setText(phone);
        binding.phoneLabel.performClick();
        String code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            idle(50);
            Matcher found = Pattern.compile("sms code (\\d+) to " + phone).matcher(String.join("\n", log));
            code = found.find() ? found.group(1) : null;
        }
        System.out.println("  signing in as " + phone + " with the code " + code + " from the backend's log");
        binding.etCode.setText(code);
        binding.agreeCheckBox.performClick();
        binding.codeLabel.performClick();
    }

    /** Waits for the screen the current one starts, and builds it. */
    private Activity next(Activity current) {
        for (int i = 0; i < 100; i++) {
            idle(50);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(current).getNextStartedActivity();
            }
            if (started != null && started.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    return Robolectric.buildActivity(type, started).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException(current.getClass().getSimpleName() + " started no other screen");
    }

    private static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Prints the screen's name and draws its window into target/screens. */
    private void report(Activity screen) throws Exception {
        idle(300);
        View root = screen.getWindow().getDecorView();
        File picture = new File(screens, String.format("%02d-%s.png", ++shown, screen.getClass().getSimpleName()));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("screen " + shown + ": " + screen.getClass().getName()
                + (picture.exists() ? "  (" + picture.getPath() + ")" : ""));
    }
}
