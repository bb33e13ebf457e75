/*
 * Static helpers used across the app's screens: dp/px conversion, keyboard and system-bar control,
 * a network check, store rating, an exit dialog and WhatsApp sharing. The image path runs through
 * createThumbnailAsync. It decodes a content URI with decodeBitmapFromUri, which turns the bitmap
 * upright using getExifRotation, then crops it with ThumbnailUtils. The result is written as a
 * JPEG under the directory from getInternalDir. showExitDialog stores its dialog in a static field
 * so that dismissDialog can close it later. The three language lists are parallel and matched by
 * index.
 */
package com.brisario.musicvideo.photovideomaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ads.control.admob.AppOpenManager;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class AppUtils {
    /**
     * Only the most recent exit dialog is held, so dismissDialog can close only that one.
     */
    private static Dialog alertDialog;
    /**
     * One shared animation instance fades a view from full opacity to 0.8.
     */
    public static AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.8f);

    public static void logDebug(String mess) {
        // Appending "" turns a null message into the text "null", so Log.d always gets a non-null
        // string.
        Log.d("LogTestDuration", mess + "");
    }

    public static void hideKeyboard(Activity context) {
        // The window token comes from the focused view, so nothing happens when no view has focus.
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    public static float dpToPx(float dp, Context context) {
        // Multiplies by densityDpi/160, so at 480 dpi 10 dp gives 30 px. pxToDp divides by the
        // same factor, turning 30 px back into 10 dp.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    public static float pxToDp(float px, Context context) {
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    public static Single<String> createThumbnailAsync(String path, Activity activity, float scaleFactor) {
        // The Single resolves to one of three values: a file URI string of the cropped JPEG, the
        // source URI string if writing fails, or "" if the image can't be decoded. The work runs
        // on the io scheduler once subscribed, and the result arrives on the main thread.
        return Single.fromCallable(() -> {
            // The path's hash and the aspect, then the text after the last "/" (with no slash,
            // lastIndexOf gives -1 and the whole path is used): each source and shape has its own file.
            String fileName = path.hashCode() + "_" + scaleFactor + "_" + path.substring(path.lastIndexOf("/") + 1);
            Uri imgUri = Uri.parse(path);
            // The decode already applies the EXIF rotation, so the width/height test below sees
            // the picture's upright shape.
            Bitmap bitmapCreatedFromUri = decodeBitmapFromUri(imgUri, activity);
            if (bitmapCreatedFromUri == null) {
                return "";
            }
            Bitmap bitmap = null;
            // A landscape source keeps its full height and takes a width of height*scaleFactor, so
            // 1200x900 with 1.0 gives a 900x900 crop. A portrait source keeps its full width and
            // takes a height of width/scaleFactor, so 900x1200 with 0.75 gives 900x1200.
            if (bitmapCreatedFromUri.getWidth() > bitmapCreatedFromUri.getHeight()) {
                try {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmapCreatedFromUri, (int) (bitmapCreatedFromUri.getHeight() * scaleFactor), bitmapCreatedFromUri.getHeight());
                } catch (OutOfMemoryError e) {
                    // On OutOfMemoryError the other formula is tried, sized from the width instead
                    // of the height.
                    bitmap = ThumbnailUtils.extractThumbnail(bitmapCreatedFromUri, bitmapCreatedFromUri.getWidth(), (int) (bitmapCreatedFromUri.getWidth() / scaleFactor));
                }
            } else {
                try {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmapCreatedFromUri, bitmapCreatedFromUri.getWidth(), (int) (bitmapCreatedFromUri.getWidth() / scaleFactor));
                } catch (OutOfMemoryError e) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmapCreatedFromUri, (int) (bitmapCreatedFromUri.getWidth() * scaleFactor), bitmapCreatedFromUri.getWidth());
                }
            }
            // The same source and scale always give the same name, so an earlier thumbnail is
            // replaced rather than joined by a second copy.
            File file = new File(getInternalDir(activity, "ae") + File.separator + fileName);
            FileOutputStream out = null;
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                out = new FileOutputStream(file);
                // JPEG at quality 100 keeps the crop as close to the source as the format allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                return Uri.fromFile(file).toString();

            } catch (Exception e) {
                e.printStackTrace();
                // A stream left open by the failure is closed.
                try {
                    if (out != null) out.close();
                } catch (Exception ignored) {
                }
                return imgUri.toString();
            }


        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void deleteRecursively(File fileOrDirectory) {
        // A directory is emptied first because File.delete removes a directory only when it is
        // empty. If its listing returns null, its contents stay and the final delete fails.
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        // A sibling archive named path + ".zip" goes with the item, so deleting /x/t also removes
        // /x/t.zip.
        File zipFile = new File(fileOrDirectory.getPath() + ".zip");
        if (zipFile.exists()) {
            deleteRecursively(zipFile);
        }
        // Every delete result is ignored, so a failed deletion leaves no trace.
        fileOrDirectory.delete();
    }

    private static Bitmap decodeBitmapFromUri(Uri uri, Activity activity) {
        Bitmap decodedBitmap;
        InputStream imageStream;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            imageStream = activity.getContentResolver().openInputStream(uri);
            // This read consumes the stream, so getExifRotation opens the URI a second time for
            // the orientation.
            decodedBitmap = BitmapFactory.decodeStream(imageStream, null, options);
            imageStream.close();

            float rotation = getExifRotation(activity, uri.toString());
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Data that can't be decoded leaves decodedBitmap null, so this call throws and the
            // catch returns null. The filter flag smooths the pixels when a rotation is applied.
            return Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Creates <filesDir>/<dirName> on demand and returns its absolute path; the mkdirs result is not
     * checked.
     */
    public static String getInternalDir(Activity activity, String dirName) {
        // The directory is created under the app's private files area, so no storage permission is
        // involved.
        File dir = new File(activity.getFilesDir().getAbsolutePath(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The result is <public Movies>/<app_name>/<dirName>, created on demand.
     */
    public static String getPublicMoviesDir(Activity activity, String dirName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + activity.getString(R.string.app_name), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The three lists are matched by index: index 0 is "en", the US flag and "English". Adding a
     * language needs an entry at the same position in each list.
     */
    public static final List<String> languageCodes = Arrays.asList("en", "hi", "es", "pt", "ko");
    public static final List<Integer> languageIcons = Arrays.asList(R.drawable.flag_us, R.drawable.flag_in, R.drawable.flag_es, R.drawable.flag_pt, R.drawable.flag_ko);

    public static final List<String> languageNames = Arrays.asList("English", "Hindi", "Spanish", "Portuguese", "Korean");

    /**
     * Below 1000 the value is shown as it is, negatives included. Up to 999998 it is divided by
     * 1000 with at most one decimal, so 1500 gives "1.5K" and 12000 gives "12K". From 999999 it is
     * divided by a million, so 2500000 gives "2.5M".
     */
    public static String formatCount(int count) {
        String countStr;
        if (count < 1000) {
            countStr = String.valueOf(count);
        } else if (count < 999999) {
            countStr = new DecimalFormat("##.#K").format(count / 1000f);
        } else {
            countStr = new DecimalFormat("##.#M").format(count / 1000000f);
        }
        return countStr;
    }

    public static void dismissDialog() {
        if (AppUtils.alertDialog != null && AppUtils.alertDialog.isShowing())
            AppUtils.alertDialog.dismiss();
    }

    public static void hideSystemBars(Window window) {
        // From API 30 only the navigation bar is hidden, and a swipe shows it for a short time.
        // Older versions use the view flags, where immersive sticky hides the bar again after a
        // swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat windowInsetsController =
                    ViewCompat.getWindowInsetsController(window.getDecorView());
            // Configure the behavior of the hidden system bars
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked. With no active network it is null and the result is
        // false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void rateApp(Context context, String packageName) {
        AppOpenManager.N().E();
        try {
            // The market: URI opens a store app. If no app handles it, ActivityNotFoundException
            // leads to the web page for the same package id.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }

    public static void showExitDialog(Activity activity) {
        // setCancelable(false) means Back and outside taps leave the dialog open, so only the two
        // buttons close it.
        alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.exit_application_title)
                .setMessage(R.string.exit_application_message)
                .setIcon(R.drawable.ic_launcher_foreground)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    // Yes exits: the screen closes.
                    activity.finish();
                }
                )
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    // No keeps the screen open.
                    dialogInterface.dismiss();
                })
                .create();
        alertDialog.show();
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {

        Matrix matrix = new Matrix();
        // Only the three rotation constants turn the bitmap. Flips, transposes and unknown values
        // map to 0, and the bitmap still goes through createBitmap with that angle.
        int rotation = switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90 -> 90;
            case ExifInterface.ORIENTATION_ROTATE_180 -> 180;
            case ExifInterface.ORIENTATION_ROTATE_270 -> 270;
            default -> 0;
        };
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Reads EXIF from the content stream, which is closed afterwards; API 30+ names the stream
     * type. Any exception yields 0, meaning no rotation.
     */
    public static float getExifRotation(Context context, String uri) {
        try (InputStream imageStream = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            ExifInterface exif;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                exif = new ExifInterface(imageStream, ExifInterface.STREAM_TYPE_FULL_IMAGE_DATA);
            } else {
                exif = new ExifInterface(imageStream);
            }

            // A missing tag reads as ORIENTATION_NORMAL, which the switch maps to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90 -> 90;
                case ExifInterface.ORIENTATION_ROTATE_180 -> 180;
                case ExifInterface.ORIENTATION_ROTATE_270 -> 270;
                default -> 0;
            };
        } catch (Exception e) {
            return 0;
        }
    }

    public static void shareToWhatsApp(Context context, String filePath, boolean isVideo, Runnable onOpened) {
        // The authority must match a FileProvider declared by the app whose paths cover filePath.
        // Otherwise getUriForFile throws here, outside the try, and the caller receives the
        // exception.
        Uri videoURI = FileProvider.getUriForFile(context, "com.brisario.musicvideo.photovideomaker.provider", new File(filePath));
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setPackage("com.whatsapp");
        // The shared text is the string resource with the package name appended directly after it.
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_to_whatsapp) + context.getPackageName());
        sendIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
        if (isVideo) {
            sendIntent.setType("video/*");
        } else {
            sendIntent.setType("image/*");
        }
        // Grants WhatsApp read access to the content URI it receives.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // onOpened runs only when startActivity returns normally. Any failure, such as
            // WhatsApp not being installed, shows a toast and skips onOpened.
            context.startActivity(sendIntent);
            onOpened.run();
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.error_open_app), Toast.LENGTH_SHORT).show();
        }
    }
}
