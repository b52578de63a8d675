/*
 * takeScreenShot renders the decor view into a new bitmap. saveBug writes that bitmap and the text
 * as a pair of files sharing one name in the given folder. Errors while saving are printed, not
 * thrown.
 */
package com.jaltalin.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

/**
 * Saves what the game reports as a bug: a screenshot and the message with its time.
 */
public class SCCrashHandler1 {
    public static Bitmap takeScreenShot(Activity activity)
    {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes bug_<millis>.png and bug_<millis>.txt (time, then message) into dir.
     */
    public static void saveBug(Bitmap bitmap, String msg, Context ctx, String dir, String time)
    {
        try {
            File folder = new File(dir);
            // An existing folder is fine; a folder that cannot be made shows up as the stream
            // below failing, and that failure is caught.
            folder.mkdirs();
            // Both files share this millisecond stamp, so two saves in the same millisecond
            // overwrite each other.
            String name = "bug_" + System.currentTimeMillis();
            FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            FileWriter writer = new FileWriter(new File(folder, name + ".txt"));
            writer.write(time + "\n" + msg);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
