// Replacement of Luban (not served): compresses image files to JPEG in a target folder on a background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * launch() reports onStart, then onSuccess once per path in order, all on the main thread. Paths the
 * filter rejects and files of ignoreBy KB or less come back unchanged; the others are decoded with
 * an inSampleSize that brings the longer side to at most 1280 px and written as JPEG into the
 * target folder. The first failure ends the run with onError.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<String> paths = new ArrayList<>();
    private int ignoreKb = 100;
    private String targetDir;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> paths) {
        this.paths = new ArrayList<>(paths);
        return this;
    }

    public Luban ignoreBy(int size) {
        this.ignoreKb = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate filter) {
        this.filter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < paths.size(); i++) {
                    try {
                        deliver(compress(paths.get(i), i), null);
                    } catch (Throwable e) {
                        deliver(null, e);
                        return;
                    }
                }
            }
        }, "luban").start();
    }

    private void deliver(final File file, final Throwable error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onSuccess(file);
                }
            }
        });
    }

    private File compress(String path, int index) throws IOException {
        File src = new File(path);
        if ((filter != null && !filter.apply(path)) || src.length() <= ignoreKb * 1024L) {
            return src;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + path);
        }
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }
}
