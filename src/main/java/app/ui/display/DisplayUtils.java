/*
 * Converts sp and dp to pixels with system-wide display metrics and detects MIUI once, caching the
 * answer in a static field. Before Android O the check loads the system build.prop file into a
 * shared Properties object; from O onward it reads the property through reflection on
 * SystemProperties.
 */
package app.ui.display;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class DisplayUtils {
    public static Properties buildProperties = new Properties();
    /**
     * Null until isMiui first runs; after that each call returns the stored answer without
     * checking again.
     */
    public static Boolean miuiCached;

    /**
     * System metrics are used, so no Context is needed, and the cast truncates: 1 dp at density
     * 1.5 gives 1.
     */
    public static int spToPx(int sp) {
        // Scales by the system scaledDensity, so the system font size setting changes the result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        // Uses density rather than scaledDensity, so font size has no effect here; it truncates
        // the same way.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isMiui() {
        if (miuiCached != null) {
            return miuiCached;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                buildProperties.load(fileInputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If reading failed, nothing was loaded and the key check yields false.
            miuiCached = buildProperties.containsKey("ro.miui.ui.version.name");
        } else {
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                String value = (String) cls.getDeclaredMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
                // TextUtils.isEmpty treats null and "" alike, so either gives false.
                if (TextUtils.isEmpty(value)) {
                    miuiCached = false;
                } else {
                    miuiCached = true;
                }
            } catch (Exception e) {
                // Any reflection failure, such as the class or method being absent, counts as not
                // MIUI.
                miuiCached = false;
            }
        }
        return miuiCached;
    }
}
