/*
 * Loads the photo at AppConstants.selectedImagePath, scaled to the screen width, into the shared
 * AppConstants.currentBitmap and shows it. Tapping one of six layouts opens an editing screen for
 * the current image path. onActivityResult decodes the image a screen returns and makes it the new
 * shared bitmap. onCreate also resets the static landmark list and face bounds and starts a
 * FaceDetectTask. The shared bitmap is recycled only when a decoded result replaces it or when
 * back is pressed, and back also clears the landmarks and deletes the temp directory tree.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import common.AppConstants;
import app.makeup.render.MediaScanListener;

import listeners.ButtonClickListener;

import databinding.ViewBindings;

import app.makeup.render.FaceDetectTask;
import app.makeup.render.MakeupType;

import app.imaging.BitmapLoader;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import base.ActivityHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The activity is its own click listener: onCreate registers it on the six layouts, and onClick
 * tells them apart by view id.
 */
public class BeautyActivity extends ActivityHost implements View.OnClickListener {

    /**
     * A static raw list, so it outlives any one instance. onCreate replaces it with a new empty
     * list and onBackPressed clears it, and nothing in this class adds to it.
     */
    public static ArrayList landmarkPoints;
    /**
     * Static array of four ints. onCreate allocates it zero-filled, and this class never writes to
     * it afterwards.
     */
    public static int[] faceBounds;
    public ViewBindings binding;
    /**
     * Starts as AppConstants.selectedImagePath and becomes the path of a returned result URI once
     * that result decodes. Every editing screen receives it as the "imagePath" extra.
     */
    public String imagePath;
    /**
     * Destination of copyResourceToOutput; nothing in this class assigns it, so it must be set
     * before that method runs.
     */
    public String outputPath;
    /**
     * Written in onCreate and again in deleteRecursively, where it chooses which media-scan
     * broadcast to send.
     */
    public int sdkVersion;
    /**
     * Starts null and is replaced by an empty Rect in onCreate; this class never reads it.
     */
    public Rect faceRect = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(2131492892, null, false);
        // Each required view is looked up in turn; i2 holds the id reported if one is missing.
        int i2 = 2131296343;
        // Views that are only null-checked here are required to exist but are not kept. Only those
        // assigned to locals reach the ViewBindings constructor. Because the checks are nested,
        // the first missing view ends the chain with i2 naming it.
        if ((AdView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296343) != null) {
            i2 = 2131296525;
            FrameLayout frameLayout = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296525);
            if (frameLayout != null) {
                i2 = 2131296555;
                if ((HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296555) != null) {
                    i2 = 2131296566;
                    if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296566) != null) {
                        i2 = 2131296572;
                        ImageView imageView2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296572);
                        if (imageView2 != null) {
                            i2 = 2131296582;
                            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296582) != null) {
                                i2 = 2131296583;
                                if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296583) != null) {
                                    i2 = 2131296584;
                                    if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296584) != null) {
                                        i2 = 2131296585;
                                        if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296585) != null) {
                                            i2 = 2131296586;
                                            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296586) != null) {
                                                i2 = 2131296587;
                                                if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296587) != null) {
                                                    i2 = 2131296641;
                                                    LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296641);
                                                    if (linearLayout != null) {
                                                        i2 = 2131296642;
                                                        LinearLayout linearLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296642);
                                                        if (linearLayout2 != null) {
                                                            i2 = 2131296643;
                                                            LinearLayout linearLayout3 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296643);
                                                            if (linearLayout3 != null) {
                                                                i2 = 2131296644;
                                                                LinearLayout linearLayout4 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296644);
                                                                if (linearLayout4 != null) {
                                                                    i2 = 2131296645;
                                                                    LinearLayout linearLayout5 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296645);
                                                                    if (linearLayout5 != null) {
                                                                        i2 = 2131296646;
                                                                        LinearLayout linearLayout6 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296646);
                                                                        if (linearLayout6 != null) {
                                                                            i2 = 2131296662;
                                                                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296662) != null) {
                                                                                i2 = 2131296663;
                                                                                ImageView imageView9 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296663);
                                                                                if (imageView9 != null) {
                                                                                    i2 = 2131296905;
                                                                                    if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296905) != null) {
                                                                                        i2 = 2131296936;
                                                                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296936) != null) {
                                                                                            i2 = 2131296937;
                                                                                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296937) != null) {
                                                                                                i2 = 2131296938;
                                                                                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296938) != null) {
                                                                                                    i2 = 2131296939;
                                                                                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296939) != null) {
                                                                                                        i2 = 2131296940;
                                                                                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296940) != null) {
                                                                                                            i2 = 2131296941;
                                                                                                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296941) != null) {
                                                                                                                i2 = 2131296952;
                                                                                                                View j = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296952);
                                                                                                                if (j != null) {
                                                                                                                    RelativeLayout rootLayout = (RelativeLayout) inflate;
                                                                                                                    // The constructor arguments are positional.
                                                                                                                    // Reordering them or adding a view changes which
                                                                                                                    // binding field each view lands in, and the casts
                                                                                                                    // below depend on those fields.
                                                                                                                    this.binding = new ViewBindings(rootLayout, frameLayout, imageView2, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, imageView9, j);
                                                                                                                    setContentView(rootLayout);
                                                                                                                    // Both statics are recreated here rather than in
                                                                                                                    // their declarations, so each new screen starts
                                                                                                                    // without data left from an earlier instance.
                                                                                                                    landmarkPoints = new ArrayList<>();
                                                                                                                    faceBounds = new int[4];
                                                                                                                    this.faceRect = new Rect();
                                                                                                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                                                                                                    // The display's width in pixels is the size handed
                                                                                                                    // to loadScaledBitmap below.
                                                                                                                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                                                                                                    this.sdkVersion = Build.VERSION.SDK_INT;
                                                                                                                    this.imagePath = AppConstants.selectedImagePath;
                                                                                                                    // Overwrites the shared bitmap without recycling the
                                                                                                                    // previous one, which may still be in use elsewhere.
                                                                                                                    AppConstants.currentBitmap = new BitmapLoader().loadScaledBitmap(this.imagePath, displayMetrics.widthPixels);
                                                                                                                    ((ImageView) this.binding.previewImage).setImageBitmap(AppConstants.currentBitmap);
                                                                                                                    ((LinearLayout) this.binding.lipColorLayout).setOnClickListener(this);
                                                                                                                    ((LinearLayout) this.binding.eyesLayout).setOnClickListener(this);
                                                                                                                    ((LinearLayout) this.binding.blushLayout).setOnClickListener(this);
                                                                                                                    ((LinearLayout) this.binding.whitenLayout).setOnClickListener(this);
                                                                                                                    ((LinearLayout) this.binding.blurLayout).setOnClickListener(this);
                                                                                                                    ((LinearLayout) this.binding.foundationLayout).setOnClickListener(this);
                                                                                                                    // Started after the bitmap is loaded and shown, so
                                                                                                                    // detection runs on the current image; this call
                                                                                                                    // passes 0, while onDoneClicked passes 1.
                                                                                                                    new FaceDetectTask(this, 0).execute(new Void[0]);
                                                                                                                    ((ImageView) this.binding.actionButton).setOnClickListener(new ButtonClickListener(this, 3));
                                                                                                                    // Only reached when every lookup succeeded, so the
                                                                                                                    // throw below is skipped.
                                                                                                                    return;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returned null. getResourceName turns the id last stored in
        // i2 into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    // Deletes the tree; files indexed by the media store are removed through it, others directly.
    public final void deleteRecursively(File dir) {
        // Refreshed here because the branch below reads the field, and this method may run without
        // onCreate having set it.
        this.sdkVersion = Build.VERSION.SDK_INT;
        // A plain file skips the loop and goes straight to dir.delete below. That is also how each
        // non-directory child is removed by the recursive call.
        if (dir.isDirectory()) {
            // listFiles returns null when the directory cannot be listed, which throws here.
            // onBackPressed, the caller in this class, swallows any exception.
            for (File child : dir.listFiles()) {
                // The recursion runs first, so each child, file or emptied directory, has already
                // been through delete before its path is looked up in the media store.
                deleteRecursively(child);
                String path = child.getPath();
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = getContentResolver();
                // Looks up the store row whose _data column equals the child's absolute path,
                // fetching only its _id.
                Cursor cursor = contentResolver.query(contentUri, new String[]{"_id"}, "_data = ?", new String[]{path}, null);
                if (cursor.moveToFirst()) {
                    // Only the first matching row is removed, through a content URI built from the
                    // base images URI and that row's _id.
                    contentResolver.delete(ContentUris.withAppendedId(contentUri, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), null, null);
                } else {
                    new File(path).delete();
                    int i2 = this.sdkVersion;
                    File file = new File(path);
                    // A scan is requested only if the file still exists after the deletes above. A
                    // file already gone triggers no broadcast.
                    if (file.exists()) {
                        // The two checks are complementary, so exactly one runs. For example, SDK
                        // 19 scans the file and broadcasts a scan intent for it, while SDK 18
                        // broadcasts a media-mounted intent for the public Pictures directory.
                        if (i2 > 18) {
                            MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScanListener(0));
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);
                        }
                        if (i2 <= 18) {
                            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
                        }
                    }
                }
                // Closed on both the delete path and the scan path, once per child.
                cursor.close();
            }
        }
        // Runs after the loop because File.delete fails on a directory that still has entries.
        dir.delete();
    }

    @Override
    public final void onBackPressed() {
        // The superclass handles back before the cleanup. The cleanup still runs in this call
        // afterwards.
        super.onBackPressed();
        try {
            // If this throws, the catch below skips all remaining cleanup, including the temp
            // directory deletion.
            landmarkPoints.clear();
            // Recycled at most once; clearing the field stops later readers from drawing a
            // recycled bitmap, and the preview lets go of it first, as it may still draw while the
            // screen closes.
            if (!(AppConstants.currentBitmap == null || AppConstants.currentBitmap.isRecycled())) {
                ((ImageView) this.binding.previewImage).setImageBitmap(null);
                AppConstants.currentBitmap.recycle();
                AppConstants.currentBitmap = null;
                System.gc();
            }
            // The temp tree is removed only when it exists. Any failure inside deleteRecursively
            // is swallowed by the catch below.
            File file = new File(AppConstants.tempDirPath);
            if (file.exists()) {
                deleteRecursively(file);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onClick(View v) {
        // Each layout id opens a screen with its own request code. Three of them share
        // LipBlushFoundationActivity and differ only in the MakeupType extra. Ids that match none
        // of these do nothing.
        int id = v.getId();
        if (id == 2131296642) {
            Intent intent = new Intent(this, LipBlushFoundationActivity.class);
            intent.putExtra("imagePath", this.imagePath);
            // The "isBlushChecked" key carries a MakeupType rather than a boolean: BLUSH here,
            // FOUNDATION and LIPCOLOR in the branches below.
            intent.putExtra("isBlushChecked", MakeupType.BLUSH);
            startActivityForResult(intent, 200);
        } else if (id == 2131296644) {
            Intent intent2 = new Intent(this, EyesActivity.class);
            intent2.putExtra("imagePath", this.imagePath);
            startActivityForResult(intent2, 100);
        } else if (id == 2131296645) {
            Intent intent3 = new Intent(this, LipBlushFoundationActivity.class);
            intent3.putExtra("imagePath", this.imagePath);
            intent3.putExtra("isBlushChecked", MakeupType.FOUNDATION);
            startActivityForResult(intent3, 200);
        } else if (id == 2131296643) {
            Intent intent4 = new Intent(this, LipBlushFoundationActivity.class);
            intent4.putExtra("imagePath", this.imagePath);
            intent4.putExtra("isBlushChecked", MakeupType.LIPCOLOR);
            startActivityForResult(intent4, 200);
        } else if (id == 2131296646) {
            Intent intent5 = new Intent(this, WhitenActivity.class);
            intent5.putExtra("imagePath", this.imagePath);
            startActivityForResult(intent5, 500);
        } else if (id == 2131296641) {
            Intent intent6 = new Intent(this, BlurActivity.class);
            intent6.putExtra("imagePath", this.imagePath);
            startActivityForResult(intent6, 400);
        }
    }

    // Copies a bundled raw resource to outputPath.
    public final void copyResourceToOutput() {
        // The raw resource is opened before the try, so a failure to find it propagates to the
        // caller uncaught.
        InputStream inputStream = getResources().openRawResource(2131755008);

        try {
            FileOutputStream outputStream = new FileOutputStream(this.outputPath);
            try {
                // The resource is copied through a fixed 4096-byte buffer. A 10000-byte resource
                // is read as chunks of 4096, 4096 and 1808 bytes, and the next read returns -1.
                byte[] buffer = new byte[4096];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    // Both -1 at end of stream and a zero-byte read end the copy. Each stream is
                    // then closed in turn.
                    if (bytesRead <= 0) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        outputStream.close();
                        return;
                    }
                    // Only bytesRead bytes are written, so the last short chunk is not padded with
                    // stale buffer contents.
                    outputStream.write(buffer, 0, bytesRead);
                }
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                            return;
                        }
                    }
                    outputStream.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e5) {
                            e5.printStackTrace();
                        }
                    }
                    try {
                        outputStream.close();
                    } catch (IOException e6) {
                        e6.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }

    /**
     * Uses the same FaceDetectTask as onCreate, but with kind 1 instead of 0.
     */
    public void onDoneClicked(View v) {
        // Renders the made-up photo and opens the editor: FaceDetectTask kind 1.
        new FaceDetectTask(this, 1).execute(new Void[0]);
    }

    @Override
    public final void onActivityResult(int i2, int i3, Intent intent) {
        // i2 is the request code and i3 the result code. Only i3 is examined, so a child screen
        // must finish with one of the listed codes for its image to be taken.
        super.onActivityResult(i2, i3, intent);
        Bitmap bitmap = null;
        // Accepted result codes are 100, 200, 300, 400 and 500. The request code sent by onClick
        // does not need to match.
        if (i3 == 300 || i3 == 400 || i3 == 200 || i3 == 100 || i3 == 500) {
            try {
                // A null intent throws here and is caught below. bitmap then stays null, and the
                // preview just shows the current image again.
                Uri data = intent.getData();
                if (data != null) {
                    // decodeStream returns null for data it cannot decode. That leaves both
                    // imagePath and the shared bitmap unchanged.
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data));
                    if (bitmap != null) {
                        // The path of the returned URI becomes the imagePath handed to the next
                        // editing screen.
                        this.imagePath = data.getPath();
                    }
                }
            } catch (Exception unused) {
            }
            // The old bitmap is recycled only once the new one has loaded; a result without a
            // decodable image keeps the current one.
            if (bitmap != null) {
                // The old bitmap is recycled only if it exists and is not already recycled, which
                // avoids a second recycle.
                if (AppConstants.currentBitmap != null && !AppConstants.currentBitmap.isRecycled()) {
                    AppConstants.currentBitmap.recycle();
                    System.gc();
                }
                // The decoded result becomes the shared bitmap that other screens read through
                // AppConstants.
                AppConstants.currentBitmap = bitmap;
            }
            ((ImageView) this.binding.previewImage).setImageBitmap(AppConstants.currentBitmap);
        }
        // Result code 0, the platform's cancel value, re-shows the current bitmap without decoding
        // anything. Any other unlisted code leaves the preview untouched.
        if (i3 == 0) {
            ((ImageView) this.binding.previewImage).setImageBitmap(AppConstants.currentBitmap);
        }
    }
}
