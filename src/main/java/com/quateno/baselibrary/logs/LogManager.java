/*
 * Appends timestamped lines to per-level log files in the app's private files directory and can
 * email them zipped. A lazily built singleton owns one single-thread executor per LogLevel, so
 * writes and the startup size check for a level run in order, off the caller's thread. File names
 * include the version, build, model and SDK level read at class load. shareLogs packs each
 * existing file into logDir and offers them through an email chooser.
 */
package com.quateno.baselibrary.logs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.quateno.baselibrary.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogManager {


    /**
     * This is 512 KiB, or 524288 bytes. The size is checked only when the singleton is built, so a
     * file can grow past this during a run.
     */
    private static final int MAX_FILE_SIZE = 1024 * 512;

    /**
     * Evaluated at class load. Packed copies are placed here rather than in the private files dir
     * so they can be attached to the email intent. With no external storage at class load, the
     * app's own cache dir stands in.
     */
    public static final File logDir = BaseApplication.getContext().getExternalCacheDir() != null
            ? BaseApplication.getContext().getExternalCacheDir() : BaseApplication.getContext().getCacheDir();

    private static LogManager instance;

    /**
     * Has the form <versionName> (build <versionCode>) <model> - <sdk> and is also part of every
     * log file name, so after an app update hasLogFile no longer finds files written under the old
     * version.
     */
    private static final String subjectLine = getAppVersionName() + " (build " + getAppVersionCode() + ") " + getDeviceModel() + " - " + getSdkVersion();

    /**
     * This static map is filled only by the constructor, so it stays empty until getInstance first
     * runs.
     */
    private static final Map<LogLevel, ExecutorService> executors = new HashMap<LogLevel, ExecutorService>();


    /**
     * The executors must exist before pruneOldLogs, which iterates their keys and submits to them.
     */
    private LogManager() {
        executors.put(LogLevel.DEBUG, Executors.newSingleThreadExecutor());
        executors.put(LogLevel.EVENT, Executors.newSingleThreadExecutor());
        pruneOldLogs();
    }

    public static LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    /**
     * Returns at once. The line is written later on the level's own thread, which is renamed after
     * the level. Each task reopens the file in append mode, so lines build up across processes.
     */
    private void enqueueWrite(final String message, final LogLevel level) {
        try {
            executors.get(level).submit(new Runnable() {
                @Override
                public void run() {
                    synchronized (level) {
                        Thread.currentThread().setName(level.toString());
                        String line = formatLogLine(message);

                        try {
                            FileOutputStream fOut = BaseApplication.getContext().
                                    openFileOutput(getLogFileName(level), Context.MODE_APPEND);
                            fOut.write(line.getBytes());
                            fOut.flush();
                            fOut.close();
                        } catch (FileNotFoundException fileNotFoundException) {
                            // write failures are ignored
                        } catch (IOException ioException) {
                            // write failures are ignored
                        }
                    }
                }
            });
        } catch (RejectedExecutionException ignored) {
            // the executor rejected the task, so this entry is skipped
        }
    }



    /**
     * Zips the private log into a temporary file with a z prefix, copies that zip into logDir
     * under the plain log name, then deletes the temporary file. I/O errors are swallowed, so the
     * returned File may be missing or only partly written.
     */
    private static File packLogFile(LogLevel level) {
        File eLogFileZip = null;
        try {
            int count;
            byte data[] = new byte[1024];

            File logFile = new File(BaseApplication.getContext().getFilesDir() + File.separator + getLogFileName(level));
            File zipFile = new File(BaseApplication.getContext().getFilesDir() + File.separator + "z" + getLogFileName(level));

            if (!logDir.exists()) {
                logDir.mkdir();
            }
            eLogFileZip = new File(logDir, getLogFileName(level));

            BufferedInputStream origin = new BufferedInputStream(new FileInputStream(logFile), 1024);

            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            ZipEntry entry = new ZipEntry(getLogFileName(level));
            out.putNextEntry(entry);

            // count is the number of bytes actually read, so the last partial chunk is written at
            // its true length.
            while ((count = origin.read(data, 0, 1024)) != -1) {
                out.write(data, 0, count);
            }
            origin.close();
            out.close();

            BufferedInputStream in = new BufferedInputStream(new FileInputStream(zipFile), 1024);
            BufferedOutputStream fOut = new BufferedOutputStream(new FileOutputStream(eLogFileZip));
            in.read(new byte[2], 0, 2); // the first two bytes of the zip are not copied
            while ((count = in.read(data, 0, 1024)) != -1) {
                fOut.write(data, 0, count);
            }
            in.close();
            fOut.close();
            zipFile.delete();
        } catch (FileNotFoundException fileEx) {
        } catch (IOException scrapedProb) {
        }

        return eLogFileZip;
    }

    /**
     * Running the size check on each level's executor puts any delete ahead of writes queued later
     * on that level. Levels with no file are skipped.
     */
    private void pruneOldLogs() {
        for (final LogLevel lev : executors.keySet()) {
            if (hasLogFile(lev)) {
                try {
                    executors.get(lev).submit(new Runnable() {
                        @Override
                        public void run() {
                            File logFile = new File(BaseApplication.getContext().getFilesDir(), getLogFileName(lev));
                            // Strictly greater, so a file of exactly 524288 bytes is kept.
                            if (logFile.length() > MAX_FILE_SIZE) {
                                logFile.delete();
                            }
                        }
                    });
                } catch (RejectedExecutionException ignored) {
                    // the executor rejected the task, so pruning is skipped
                }
            }
        }
    }

    private static String getDeviceModel() {
        // An empty or null Build.MODEL gives an empty string.
        return (!TextUtils.isEmpty(android.os.Build.MODEL)) ? android.os.Build.MODEL : "";
    }

    /**
     * DEBUG maps to d- and EVENT to e-, each followed by subjectLine. openFileOutput and
     * getFileStreamPath both resolve this name in the same files directory.
     */
    private static String getLogFileName(LogLevel level) {
        String suffix;
        switch (level) {
            case DEBUG:
                suffix = "d" + "-" + subjectLine;
                break;
            case EVENT:
                suffix = "e" + "-" + subjectLine;
                break;
            default:
                Random generator = new Random();
                suffix = String.valueOf(generator.nextInt(996) + 1501);
                break;
        }
        return suffix;
    }

    private static String formatLogLine(String logLine) {
        // Epoch milliseconds, a comma, the message and a newline, so message x at 1000 ms becomes
        // 1000,x. A message with newlines of its own spans several lines.
        return System.currentTimeMillis() + "," + logLine + "\n";
    }

    private static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }


    private boolean hasLogFile(LogLevel lev) {
        File streamPath = BaseApplication.getContext().getFileStreamPath(getLogFileName(lev));
        return streamPath.exists();
    }

    private static String getAppVersionName() {
        PackageInfo pinfo;
        String versionName = "";
        try {
            pinfo = BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Falls back to an empty name if the package lookup fails.
        return versionName;
    }

    private static int getAppVersionCode() {
        PackageInfo pinfo;
        int versionCode = -1;
        try {
            pinfo = BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Falls back to -1 if the package lookup fails.
        return versionCode;
    }

    /**
     * Needs mounted external storage; otherwise it shows a toast and returns. Packing runs on the
     * calling thread. Each level that has a file is packed and attached. Any exception from
     * packing or building the intent ends in a stack trace and a failure toast.
     */
    public void shareLogs(Activity activity, String recipient) {
        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Toast.makeText(activity, "External storage not found!", Toast.LENGTH_LONG).show();
                return;
            }
            // Send an email with the app logs attached.
            final ArrayList<Uri> attachments = new ArrayList<Uri>();
            for (LogLevel lev : executors.keySet()) {
                if (hasLogFile(lev)) {
                    attachments.add(Uri.fromFile(packLogFile(lev)));
                }
            }
            final Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

            // The stream extra is set only when something was packed, so the chooser still opens
            // for a text-only email.
            if (attachments.size() > 0)
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectLine);
            ArrayList<String> extra_text = new ArrayList<String>();
            extra_text.add("Logs attached\nIf you like put a description here");
            emailIntent.putExtra(Intent.EXTRA_TEXT, extra_text);

            try {
                activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "Couldn't find an app to send email with!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "process failed!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * synchronized covers only the enqueue; the write runs later on the DEBUG thread, so the call
     * returns before the line reaches disk.
     */
    public synchronized void logDebug(final String message) {
        enqueueWrite(message, LogLevel.DEBUG);
    }


}
