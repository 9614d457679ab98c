package dms.pastor.colorrace.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import dms.pastor.colorrace.AppLauncher;

import java.util.Random;

/**
 * Static helpers shared across the app's screens for random text, version display and returning to
 * the launcher.
 */
public class DomUtils {
    public static String TAG = "DOMS.DomUtils";

    /**
     * Static helper for generate a random string
     * @return String The random text generated
     */
    public static String getRandomText(){
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder("");
        // the length bound is drawn again on every iteration
        for(int i=0;i<new Random().nextInt(1000);i++) {
            // Math.random() is below 1, so start is always 0..61, a valid one-character slice of
            // the 62-character alphabet; 0.5 gives index 31.
            int start = (int)(Math.random()*62);
            sb.append(alphabet.substring(start, start + 1));
        }
        return(sb.toString());
    }

    /**
     * We get the application version name and number
     *
     * @param ctx Activity context
     * @return String which represent the version name and code
     */
    public static String getAppVersion(Context ctx) {
        // Stays "Unknown" when the package lookup throws, so callers always get a displayable
        // string.
        String appVer = "Unknown";
        try {
            // Produces text such as "v1.2(5)", with the version name and then the version code in
            // brackets.
            appVer = "v"
                    + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName + "("
                    + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode + ")";
        }
        catch (PackageManager.NameNotFoundException nnfe) {
        }
        return appVer;
    }


    /**
     * Helper function which goes back to the main activity
     * @param ctx Activity context
     * @param activity where we are
     */
    public static void goToHome(Context ctx, Activity activity) {
        Log.i(TAG, "Going back to main menu");
        Intent inMain = new Intent(activity, AppLauncher.class);
        // CLEAR_TOP makes an existing AppLauncher the top of the stack, finishing the activities
        // above it, so no second copy is stacked.
        inMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(inMain);
    }

}
