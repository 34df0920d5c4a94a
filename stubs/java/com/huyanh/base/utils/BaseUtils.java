// Stand-in for com.huyanh.base.utils.BaseUtils of the huyanh base library: small helpers for
// sizes, times, text files, sharing, links, device facts and search text.
package com.huyanh.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.Normalizer;

public class BaseUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * dp to whole pixels on this screen.
     */
    public static int genpx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A number of seconds as Vietnamese elapsed time in its largest unit, e.g. 600 -> "10 phút"
     * (the callers append " trước", "ago").
     */
    public static String convertTimeStoString(int seconds) {
        if (seconds < 60) {
            return seconds + " giây";
        }
        if (seconds < 3600) {
            return seconds / 60 + " phút";
        }
        if (seconds < 86400) {
            return seconds / 3600 + " giờ";
        }
        if (seconds < 86400 * 30) {
            return seconds / 86400 + " ngày";
        }
        if (seconds < 86400 * 365) {
            return seconds / (86400 * 30) + " tháng";
        }
        return seconds / (86400 * 365) + " năm";
    }

    /**
     * Puts text on the clipboard under the given label.
     */
    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOs_version() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Opens the address in whatever app views it (browser, store).
     */
    public static void gotoUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The file's text (UTF-8), or null when it cannot be read.
     */
    public static String readTxtFile(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int n = 0;
                while (n < data.length) {
                    int r = in.read(data, n, data.length - n);
                    if (r < 0) {
                        break;
                    }
                    n += r;
                }
                return new String(data, 0, n, UTF8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("error read file " + file.getPath() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes the text (UTF-8) to the file, creating its folders; a failure is logged.
     */
    public static void writeTxtFile(File file, String text) {
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(text.getBytes(UTF8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("error write file " + file.getPath() + ": " + e.getMessage());
        }
    }

    /**
     * Vietnamese text without diacritics: "Đọc báo" -> "Doc bao".
     */
    public static String removeAccent(String s) {
        String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd').replace('Đ', 'D');
    }

    /**
     * Keeps letters, digits and white space; drops punctuation and symbols.
     */
    public static String removeSpecial(String s) {
        return s.replaceAll("[^\\p{L}\\p{N}\\s]", "");
    }

    /**
     * Opens the share chooser (titled chooserTitle) to send text with the given subject.
     */
    public static void shareText(Context context, String text, String subject, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
