import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.page.index.IndexActivity;

import apistub.ApiStubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (bash stubs/start.sh), a run of the app, not a test: starts the API stand-in on
 * 127.0.0.1, points the app at it (api.base.url), launches IndexActivity under Robolectric on a
 * phone-sized screen, taps the five tabs, prints the texts each screen shows and saves a PNG of each
 * screen to <build dir>/screens/. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    private static final int[] TABS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category,
            R.id.tv_index_tab_ddq, R.id.tv_index_tab_nine, R.id.tv_index_tab_collect};
    private static final String[] NAMES = {"home", "category", "ddq", "nine", "collect"};

    @Test
    public void run() throws Exception {
        ApiStubServer stub = ApiStubServer.start();
        System.setProperty("api.base.url", stub.baseUrl());
        File dir = new File(System.getProperty("buildDir", "target"), "screens");
        dir.mkdirs();
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            for (int i = 0; i < TABS.length; i++) {
                activity.findViewById(TABS[i]).performClick();
                settle(3000);
                View screen = activity.getWindow().getDecorView();
                StringBuilder texts = new StringBuilder();
                collectTexts(screen, texts);
                File png = new File(dir, (i + 1) + "-" + NAMES[i] + ".png");
                System.out.println("== " + NAMES[i] + " (" + png + ")\n" + texts);
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } finally {
            System.clearProperty("api.base.url");
            stub.stop();
        }
    }

    /** Runs the app's main thread for a while, so network answers arrive and are shown. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
