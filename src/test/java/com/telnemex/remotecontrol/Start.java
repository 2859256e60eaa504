package com.telnemex.remotecontrol;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInDevice;

/**
 * The start (not a test: its name keeps it out of `mvn test`): the host's part, one stand-in
 * device of each kind in range, MainActivity through the launcher intent, a screenshot in target/
 * and the texts on screen printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = Host.prepare();
        String[] names = {StandInDevice.FAN, StandInDevice.FAT_SLINGER, StandInDevice.PEDAL,
                StandInDevice.MASSAGE, StandInDevice.REMOTE};
        for (int i = 0; i < names.length; i++) {
            // Each device is only constructed and never kept; the addresses end in 0 to 4,
            // following the index.
            new StandInDevice(names[i], "00:11:22:33:44:0" + i);
        }
        MainActivity activity = Host.launch(app).get();
        Host.idle(500);
        shot(Host.root(activity), "target/start-main.png");
        System.out.println("Main screen: " + Host.texts(Host.root(activity)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog image is written only when a dialog is showing, though both paths are
        // printed.
        if (dialog != null && dialog.isShowing()) {
            View view = dialog.getWindow().getDecorView();
            shot(view, "target/start-dialog.png");
            System.out.println("Dialog: " + Host.texts(view));
        }
        System.out.println("Screenshots: target/start-main.png, target/start-dialog.png");
    }

    static void shot(View view, String path) throws Exception {
        // Width and height are at least 1 because createBitmap rejects a zero size, as a view not
        // yet laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the parent directory before writing, since FileOutputStream does not create it.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
