/*
 * Runs the real launch path in Robolectric, with native graphics on a 360×720 dp screen, and
 * writes out what main2 shows. Each TextView that has an id is printed under its resource name,
 * and then the window's decor view is drawn into a PNG. The test makes no assertions; the printed
 * text and the image are its whole output.
 */
package lancer.pro_yukim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher intent (MainActivity, then main2 for the present hour), prints
 * what main2 shows and writes a PNG of its screen: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.mountStorage();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() makes MainActivity start main2 and finish, leaving the started intent queued for
        // the next line.
        Activity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        System.out.println("MainActivity -> " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        main2 chart = Robolectric.buildActivity(main2.class, intent).setup().get();
        // The decor view spans the whole window, so the PNG includes everything laid out on
        // screen.
        View screen = chart.getWindow().getDecorView();
        print(screen);

        // The bitmap takes the measured size of the decor view, which the qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // main2.png is written to the working directory.
        File png = new File("main2.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png);
    }

    static void print(View view) {
        // Views without an id are skipped, since they have no resource name. Groups are walked
        // depth first, in child order.
        if (view instanceof TextView && view.getId() != View.NO_ID)
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
