/*
 * Static helpers each answer one query. Memory and storage come from system services and StatFs.
 * CPU load, name and frequency come from /proc and /sys text, and there are also the device id,
 * foreground state and the keep-screen-on flag. getCpuRate takes two readCpuTimes samples and
 * divides their differences. readFirstLine is the shared single-line reader, and no state is kept
 * between calls.
 */
package com.jaltalin.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.UUID;

/**
 * Device facts for the game. Sizes are in bytes as {total, available}.
 */
public class SCBase {
    public static String getDeviceModel(Context ctx)
    {
        return Build.MODEL;
    }

    public static long[] getRamMemorySize(Context ctx)
    {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Both values come from one MemoryInfo snapshot.
        return new long[]{info.totalMem, info.availMem};
    }

    public static long[] getRomMemorySize()
    {
        // Internal storage is measured on the partition holding the data directory.
        return getStorageSize(Environment.getDataDirectory());
    }

    /**
     * Zeros when no external storage is mounted.
     */
    public static long[] getSDCardMemorySize()
    {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new long[]{0, 0};
        }
        return getStorageSize(Environment.getExternalStorageDirectory());
    }

    private static long[] getStorageSize(File dir)
    {
        StatFs stat = new StatFs(dir.getPath());
        // Available bytes are those usable by apps, so the value can be lower than the free space.
        return new long[]{stat.getTotalBytes(), stat.getAvailableBytes()};
    }

    /**
     * {device %, this process %} over a short moment; 0 where /proc cannot be read.
     */
    public static float[] getCpuRate()
    {
        long[] first = readCpuTimes();
        try {
            // The 100 ms pause is the sampling window; an interrupt ends it early and the rates
            // are taken over the shorter span.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        long[] second = readCpuTimes();
        long total = second[0] - first[0];
        // If no jiffies elapsed, or both reads failed and left zeros, the division would mean
        // nothing, so both rates report 0.
        if (total <= 0) {
            return new float[]{0, 0};
        }
        long idle = second[1] - first[1];
        long process = second[2] - first[2];
        // Example: total 200, idle 150 and process 10 give {25.0, 5.0}.
        return new float[]{100f * (total - idle) / total, 100f * process / total};
    }

    /**
     * {all cpu jiffies, idle jiffies, this process's jiffies}.
     */
    private static long[] readCpuTimes()
    {
        long[] times = new long[3];
        try {
            // The first line of /proc/stat is the aggregate "cpu" row; index 0 is the label and
            // the rest are jiffy counters.
            String[] cpu = readFirstLine("/proc/stat").trim().split("\\s+");
            for (int i = 1; i < cpu.length; i++) {
                // Every counter after the label is summed, so the total also includes iowait, irq
                // and any others the kernel lists.
                times[0] += Long.parseLong(cpu[i]);
            }
            // Index 4 is idle, because user, nice and system come before it after the label.
            times[1] = Long.parseLong(cpu[4]);
            // The fields after the command name, which may hold spaces: utime and stime are the
            // 12th and 13th of them.
            String self = readFirstLine("/proc/self/stat");
            // lastIndexOf keeps a ')' inside the command name from misleading the split; +2 skips
            // the ')' and the space, so fields[0] is the state field.
            String[] fields = self.substring(self.lastIndexOf(')') + 2).split(" ");
            times[2] = Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure leaves any slot not yet filled at 0 rather than throwing.
        return times;
    }

    private static String readFirstLine(String path) throws Exception
    {
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            return reader.readLine();
        } finally {
            // Closed in finally, so the reader is released even when readLine throws.
            reader.close();
        }
    }

    /**
     * The "Hardware" line of /proc/cpuinfo, else its first "model name"; "" when neither is there.
     */
    public static String getCpuName()
    {
        String modelName = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(":", 2);
                if (parts.length < 2) {
                    continue;
                }
                String key = parts[0].trim();
                // Hardware wins even when a model name line came first, since only this branch
                // returns early.
                if (key.equals("Hardware")) {
                    reader.close();
                    return parts[1].trim();
                }
                // Only the first model name is kept; later cores' lines are ignored.
                if (key.equals("model name") && modelName.isEmpty()) {
                    modelName = parts[1].trim();
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelName;
    }

    /**
     * cpu0's current frequency in kHz, or "N/A".
     */
    public static String getCurCpuFreq()
    {
        try {
            // An empty file gives null from readLine, and the catch turns the resulting exception
            // into "N/A" as well.
            return readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq").trim();
        } catch (Exception e) {
            return "N/A";
        }
    }

    /**
     * ANDROID_ID, or a random UUID where there is none.
     */
    public static String getUniqueID(Context ctx)
    {
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            // A new UUID is made on each such call, so this fallback is not stable between calls.
            return UUID.randomUUID().toString();
        }
        return androidId;
    }

    /**
     * True unless this app's process is in the foreground.
     */
    public static boolean isBackground(Context ctx)
    {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matched on a process name equal to the package name, so the app's other
                // processes are not considered.
                if (process.processName.equals(ctx.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // A missing list or no matching process counts as background.
        return true;
    }

    /**
     * 1 keeps the screen on, 0 lets it sleep again.
     */
    public static void setScreenUnlock(final Activity activity, final int keepOn)
    {
        // Window flags must be changed on the UI thread, so this may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any value other than 1 clears the flag.
                if (keepOn == 1) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }
}
