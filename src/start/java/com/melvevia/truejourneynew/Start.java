/*
 * Launches MainActivity under Robolectric with native graphics on a 400x800dp screen, with the
 * app's base URLs pointed at a freshly started BackendServer and the login preferences already
 * filled in. It then drives the main looper until the balance and news fields show text. Next it
 * prints the header fields and the labels of visible tiles in the main frame, and renders the
 * window to a PNG. The server is stopped in the finally block whether or not any step before it
 * throws.
 */
package com.melvevia.truejourneynew;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.melvevia.truejourneynew.Util.ApplicationConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start command: runs MainActivity in its host (Robolectric) against the backend stand-in on a
 * free loopback port, logged in as the stand-in's retailer (-Duser=distributor for the
 * distributor), prints what the home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class Start {

    @Test
    public void run() throws Exception {
        // Started outside the try, so the finally block only runs once a server exists to stop.
        BackendServer server = BackendServer.start();
        try {
            // Both the main API and the recharge-plan lookups go to the same local server, so the
            // screen makes no outside requests.
            ApplicationConstant.INSTANCE.baseUrl = server.url();
            ApplicationConstant.INSTANCE.rechargePlanBaseUrl = server.url();
            // Any value other than exactly "distributor", including an absent property, logs in as
            // the retailer.
            boolean distributor = "distributor".equals(System.getProperty("user"));
            Application app = RuntimeEnvironment.getApplication();
            // what the absent login screen leaves behind
            app.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE).edit()
                    .putString(ApplicationConstant.INSTANCE.UMobile, distributor ? BackendServer.DISTRIBUTOR : BackendServer.RETAILER)
                    .putString(ApplicationConstant.INSTANCE.UPassword, distributor ? BackendServer.DISTRIBUTOR_PASSWORD : BackendServer.RETAILER_PASSWORD)
                    .putString(ApplicationConstant.INSTANCE.RoleId, distributor ? "2" : "3")
                    .putString(ApplicationConstant.INSTANCE.UName, distributor ? "Dev Distributor" : "Ravi Retailer")
                    .putString(ApplicationConstant.INSTANCE.OutletName, distributor ? "Dev Traders" : "Ravi Mobile Shop")
                    .putString(ApplicationConstant.INSTANCE.UMail, distributor ? "dist@example.com" : "ravi@example.com")
                    .putString(ApplicationConstant.INSTANCE.supportEmail, "support@example.com")
                    .putString(ApplicationConstant.INSTANCE.supportNumber, "1800123456")
                    .commit();
            // setup() takes the activity through create, start and resume, so the home screen has
            // begun its requests by the time the loop below runs.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView balance = activity.findViewById(R.id.userBalance), news = activity.findViewById(R.id.news);
            // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds
            // plus idle time. The loop ends as soon as both texts are non-empty. On timeout
            // nothing fails, and the printout simply shows whatever text is present.
            for (int i = 0; i < 500 && (balance.getText().length() == 0 || news.getText().length() == 0); i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println("Title:   " + ((TextView) activity.findViewById(R.id.title)).getText());
            System.out.println("Role:    " + ((TextView) activity.findViewById(R.id.tv_role)).getText());
            System.out.println("Name:    " + ((TextView) activity.findViewById(R.id.userName)).getText());
            System.out.println("Balance: " + balance.getText());
            System.out.println("News:    " + news.getText());
            StringBuilder tiles = new StringBuilder();
            // Only tiles under frame2 are listed, and they come out in depth-first view order.
            visibleTiles(activity.findViewById(R.id.frame2), tiles);
            System.out.println("Tiles:   " + tiles);

            View screen = activity.getWindow().getDecorView();
            // The bitmap matches the decor view's laid-out size. Bitmap.createBitmap rejects a
            // zero width or height, so this relies on setup() having laid out the window.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Resolved against the working directory, and the target directory must already exist
            // or FileOutputStream throws.
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen:  " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The labels of the clickable tiles that are shown. */
    private static void visibleTiles(View view, StringBuilder tiles) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so tiles inside
        // hidden or gone containers are never listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A tile is a clickable ViewGroup with at least one child whose last child is a TextView.
        // Its label is that last child's text, and its children are not searched further. For
        // example, a clickable layout holding an icon and then a text reading "Recharge" adds
        // "Recharge". A clickable group whose last child is not a TextView is descended into like
        // any other group.
        if (view.hasOnClickListeners() && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0
                && ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1) instanceof TextView) {
            // The separator is added only when something is already listed, so two tiles give "A,
            // B" with no leading comma.
            tiles.append(tiles.length() > 0 ? ", " : "")
                    .append(((TextView) ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTiles(((ViewGroup) view).getChildAt(i), tiles);
            }
        }
    }
}
