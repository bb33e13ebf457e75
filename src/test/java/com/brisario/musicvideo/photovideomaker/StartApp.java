package com.brisario.musicvideo.photovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host's part. It starts the server replacements, launches the manifest's launcher
 * activity through the Application, starts each activity a screen asks for, prints each screen reached and saves
 * its screenshot under target/screens/. Where a first-run screen waits for the user it gives that screen's one
 * go-on tap (language done, onboarding next, topics continue), so the walk reaches the home screen; it walks twice,
 * once for each value of template_swipe_feature.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void classicHome() throws Exception {
        walk("classic");
    }

    @Test
    public void swipeHome() throws Exception {
        System.setProperty("remote_config.template_swipe_feature", "true");
        try {
            walk("swipe");
        } finally {
            System.clearProperty("remote_config.template_swipe_feature");
        }
    }

    private void walk(String name) throws Exception {
        TestServers.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(launcher.getPackage(), found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; next != null && n <= 8; n++) {
            if (next.getComponent() == null) {
                System.out.println(name + " walk: the screen asks for " + next); // another app's screen, not this app's
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            Integer goOn = goOnTap(type.getSimpleName());
            settle(activity, goOn == null);
            System.out.println(name + " walk, screen " + n + ": " + type.getSimpleName());
            save(activity.getWindow().getDecorView(), new File(dir, name + "-" + n + "-" + type.getSimpleName() + ".png"));
            next = shadowOf(activity).getNextStartedActivity();
            for (int taps = 0; next == null && goOn != null && taps < 5; taps++) {
                activity.findViewById(goOn).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** The view a user taps to go on from a first-run screen; null where the screen goes on by itself or is a home. */
    private static Integer goOnTap(String screen) {
        switch (screen) {
            case "LanguageFirstOpenActivity": return R.id.img_toolbar;
            case "OnBoardingActivity": return R.id.txt_next;
            case "TopicActivity": return R.id.txt_topic_title;
            default: return null;
        }
    }

    /** Lets the screen's timers run and its server answers arrive (a home: until its template list shows). */
    private static void settle(Activity activity, boolean home) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (shadowOf(activity).peekNextStartedActivity() != null || (!home && i >= 10) || hasRows(activity.getWindow().getDecorView())) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static boolean hasRows(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 2) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasRows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
