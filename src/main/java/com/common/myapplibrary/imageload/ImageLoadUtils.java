package com.common.myapplibrary.imageload;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.myapplibrary.R;
import com.common.myapplibrary.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image loading with Glide (http URLs or local paths), and saving a picture to the public Pictures folder.
 */
public class ImageLoadUtils {

    /** Loads url into iv; placeholderRes (a drawable or colour, 0 for the library's grey) shows meanwhile and on error. */
    public static void showImageView(Context ctx, int placeholderRes, String url, ImageView iv) {
        Glide.with(ctx).load(url).apply(options(placeholderRes)).into(iv);
    }

    /** The same, cropped to a circle. */
    public static void showImageViewCircle(Context ctx, int placeholderRes, String url, ImageView iv) {
        Glide.with(ctx).load(url).apply(options(placeholderRes).circleCrop()).into(iv);
    }

    private static RequestOptions options(int placeholderRes) {
        int res = placeholderRes != 0 ? placeholderRes : R.color.lib_placeholder;
        return new RequestOptions().placeholder(res).error(res);
    }

    /** Downloads url in the background into Pictures/fileName, tells the media scanner, and toasts the outcome. */
    public static void savePicture(Context ctx, final String fileName, final String url) {
        final Context app = ctx.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File src = Glide.with(app).asFile().load(url).submit().get();
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    File dest = new File(dir, fileName);
                    try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    MediaScannerConnection.scanFile(app, new String[]{dest.getAbsolutePath()}, null, null);
                    ToastUtils.showToast("图片已保存到相册", 0);
                } catch (Exception e) {
                    ToastUtils.showToast("图片保存失败", 0);
                }
            }
        }).start();
    }
}
