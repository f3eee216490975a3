/*
 * The start command (not a test): starts the site stand-in, launches the manifest's launcher
 * activity on Robolectric, its host here, waits for its first loads and prints what the screen
 * shows: the tab labels and the titles in the grid.
 */
package com.cjsg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.VideoSite;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Running this class through JUnit gives the test below the Robolectric Android environment.
     * The process exits 0 only if it passed, and each failure's trace goes to standard error.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The site starts on api_url before the launcher is built, and it is stopped in finally
        // even when the launch throws.
        VideoSite site = new VideoSite(context.getString(R.string.api_url));
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher is taken from the manifest's launch intent rather than named, so
            // whatever activity the manifest marks as launcher is the one started.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            ViewGroup tabBar = activity.findViewById(R.id.tabBar);
            View progress = activity.findViewById(R.id.progressView);
            ViewGroup grid = activity.findViewById(R.id.videoList);
            // Up to 100 rounds of 50 ms, about 5 seconds, until tabs exist and progress is hidden.
            // No assert follows, so even after a timeout the command still prints whatever the
            // screen holds.
            for (int i = 0; i < 100 && (tabBar.getChildCount() == 0 || progress.getVisibility() == View.VISIBLE); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println(activity.getTitle());
            System.out.println("Tabs: " + texts(tabBar, R.id.tabBar));
            System.out.println("Grid: " + texts(grid, R.id.videoTitle));
        } finally {
            site.stop();
        }
    }

    private static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // For the tab bar, the id is the group's own id, so each child is itself a TextView.
            // For the grid, each cell is searched for its videoTitle. Only the cells the grid has
            // laid out are children.
            texts.add(((TextView) (id == group.getId() ? child : child.findViewById(id))).getText().toString());
        }
        return texts;
    }
}
