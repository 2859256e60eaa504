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
    public static Boolean miuiCached;

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP and unit 1 below is COMPLEX_UNIT_DIP. System metrics
     * are used, so no Context is needed, and the cast truncates: 1 dp at density 1.5 gives 1.
     */
    public static int spToPx(int i) {
        return (int) TypedValue.applyDimension(2, (float) i, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int i) {
        return (int) TypedValue.applyDimension(1, (float) i, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The result is cached in miuiCached after the first call; null means not yet checked.
     */
    public static boolean isMiui() {
        if (miuiCached != null) {
            return miuiCached.booleanValue();
        }
        // Below API 26 this reads build.prop from the system directory. If loading fails, the
        // properties stay empty and the answer is false.
        if (Build.VERSION.SDK_INT < 26) {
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
            miuiCached = Boolean.valueOf(buildProperties.containsKey("ro.miui.ui.version.name"));
        } else {
            // Otherwise the property is read through the hidden SystemProperties.get by
            // reflection. A null or empty value, or any failure, counts as false.
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                String value = (String) cls.getDeclaredMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.miui.ui.version.name"});
                if (TextUtils.isEmpty(value)) {
                    miuiCached = Boolean.valueOf(false);
                } else {
                    miuiCached = Boolean.valueOf(true);
                }
            } catch (Exception e) {
                miuiCached = Boolean.valueOf(false);
            }
        }
        return miuiCached.booleanValue();
    }
}
