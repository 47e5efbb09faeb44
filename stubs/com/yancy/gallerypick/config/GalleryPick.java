// Stands in for GalleryPick (the library is not served): picks images with the system's picker (ACTION_GET_CONTENT).
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    /** Opens the system picker over activity. The callback gets onStart, then onSuccess(paths) or onCancel or onError, then onFinish. */
    public void open(Activity activity) {
        // config must have been set first, because a null config throws here. GalleryPick's own
        // open() checks for a missing config and returns without picking.
        PickFragment f = new PickFragment();
        f.builder = config.getBuilder();
        activity.getFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
    }

    /** Headless retained fragment that starts the picker, receives its result and copies the images. */
    public static class PickFragment extends Fragment {

        GalleryConfig.Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (builder == null) {
                done();
                return;
            }
            builder.callBack.onStart();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.multiSelect && builder.maxSize > 1);
            try {
                // The system picker puts no cap on how many images are chosen, unlike
                // GalleryPick's gallery, which stops selection at maxSize. Here, images past max
                // are dropped later without notice, and the callback is not told.
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                done();
                builder.callBack.onError();
                builder.callBack.onFinish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            done();
            final IHandlerCallBack cb = builder.callBack;
            final List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            if (uris.isEmpty()) {
                cb.onCancel();
                cb.onFinish();
                return;
            }
            final int max = builder.multiSelect ? Math.max(1, builder.maxSize) : 1;
            final GalleryConfig.Builder b = builder;
            final Context app = getActivity().getApplicationContext();
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<String> paths = new ArrayList<>();
                    boolean ok = true;
                    try {
                        File dir = new File(app.getCacheDir(), "gallerypick");
                        dir.mkdirs();
                        // Worked example: with max 3 and 5 URIs picked, only the first 3 are
                        // copied and passed to onSuccess.
                        for (int i = 0; i < uris.size() && i < max; i++) {
                            File f = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                            copy(app, uris.get(i), f, b);
                            paths.add(f.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        ok = false;
                    }
                    final boolean success = ok;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                cb.onSuccess(paths);
                            } else {
                                cb.onError();
                            }
                            cb.onFinish();
                        }
                    });
                }
            }).start();
        }

        private void done() {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /** Copies uri into f; with crop on, centre-cropped and scaled down as the config says. */
        private static void copy(Context ctx, Uri uri, File f, GalleryConfig.Builder b) throws IOException {
            try (InputStream in = ctx.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                if (!b.crop) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    return;
                }
                // Cropping here is automatic: the centre region is taken, with no screen for the
                // user, whereas GalleryPick opens an interactive crop step.
                Bitmap src = BitmapFactory.decodeStream(in);
                if (src == null) {
                    throw new IOException("not an image: " + uri);
                }
                int w = src.getWidth();
                int h = src.getHeight();
                if (b.aspectX > 0 && b.aspectY > 0) {
                    if (w * b.aspectY > h * b.aspectX) {
                        w = Math.round(h * b.aspectX / b.aspectY);
                    } else {
                        h = Math.round(w * b.aspectY / b.aspectX);
                    }
                }
                Bitmap bmp = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
                float scale = Math.min(1f, Math.min(b.outputX > 0 ? (float) b.outputX / w : 1f, b.outputY > 0 ? (float) b.outputY / h : 1f));
                if (scale < 1f) {
                    bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
                }
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }
}
