/*
 * Bundles many unrelated callback and factory roles into one class; the only state is the int
 * fixed at construction. The bitmap-pool methods allocate fresh bitmaps and recycle returned ones
 * without keeping any. Touch callbacks read and write TextStickerView's matrices and sticker list,
 * relying on the view to have stored the touch-down state first. The remaining methods send a
 * binder request, pick a module version, build pooled objects, and delete emoji spans around a
 * cursor.
 */
package app.shape;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.MotionEvent;

import androidx.emoji2.text.EmojiSpan;
import androidx.lifecycle.ViewModel;

import api.RemoteCall;

import appset.AppSetClient;
import appset.AppSetIdCallback;
import appset.AppSetServiceProxy;

import bitmap.BitmapPool;
import bitmap.BitmapRecycler;

import cache.PooledKey;

import client.ServiceClient;

import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

import common.DigestContainer;
import common.SelectionResult;

import data.DataSourceCallback;

import events.ResultListener;

import factory.InstanceSupplier;

import android.view.inputmethod.InputConnection;

import com.bumptech.glide.load.Option.CacheKeyUpdater;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.UrlLoader;

import com.bumptech.glide.util.pool.FactoryPools;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import sticker.Sticker;
import sticker.StickerTouchListener;
import sticker.TextStickerListener;

import tasks.TaskSource;

import versioning.VersionPolicy;
import versioning.VersionSource;

import video.RetrieverInitializer;

import viewmodel.DefaultViewModel;
import viewmodel.FragmentStateViewModel;

import java.io.InputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * type selects the behaviour of onMove, onUp, create and createViewModel.
 */
public class StickerEventHandler implements BitmapPool, BitmapRecycler, StickerTouchListener, CacheKeyUpdater, ResultListener, DataSourceCallback, ModelLoaderFactory, RetrieverInitializer, VersionPolicy, InstanceSupplier, RemoteCall, FactoryPools.Factory {

    /**
     * Set once by either constructor; the code checks only 4, 8 and 17, and any other value takes
     * the default branches.
     */
    public final int type;


    public StickerEventHandler(int type) {
        this.type = type;
    }

    /**
     * source is not stored; only type is kept.
     */
    public StickerEventHandler(Object source, int type) {
        this.type = type;
    }

    private final void onStickerDown(TextStickerView sticker, MotionEvent event) {

    }

    private final void onStickerMove(TextStickerView sticker, MotionEvent event) {}

    private final void onStickerUp(TextStickerView sticker, MotionEvent event) {}

    @Override
    public void trimMemory(int level) {

    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // Always allocates a new bitmap, so nothing is reused between calls; getDirty behaves the
        // same.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {

    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        // The bitmap is recycled at once, so a caller must not draw with it after handing it back.
        bitmap.recycle();
    }

    @Override
    public void clearMemory() {

    }


    @Override
    public void onResult(int code, Serializable serializable) {

    }

    public ViewModel createViewModel() {
        // Type 17 gives a DefaultViewModel; every other type gives FragmentStateViewModel(true).
        switch (this.type) {
            case 17:
                return new DefaultViewModel();
            default:
                return new FragmentStateViewModel(true);
        }
    }

    @Override
    public void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        // obj must be an AssetFileDescriptor or the cast throws; passing its start offset and
        // length limits the retriever to the asset's slice of the shared file.
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }


    @Override
    public void onDown(TextStickerView sticker, MotionEvent event) {
        // No handler type reacts to the initial touch.
    }

    @Override
    public void teardown() {

    }

    @Override
    public void onMove(TextStickerView view, MotionEvent event) {
        // Type 4 ignores moves.
        switch (this.type) {
            case 4:
                return;
            default:
                // With no selected sticker, a move changes nothing.
                if (view.currentSticker != null) {
                    PointF distanceCenter = view.midPoint;
                    float distance = TextStickerView.calculateDistance(distanceCenter.x, distanceCenter.y, event.getX(), event.getY());
                    PointF rotationCenter = view.midPoint;
                    float rotation = TextStickerView.calculateRotation(rotationCenter.x, rotationCenter.y, event.getX(), event.getY());
                    Matrix moveMatrix = view.moveMatrix;
                    // Starting from downMatrix on every move keeps the transform relative to
                    // touch-down instead of compounding move after move.
                    moveMatrix.set(view.downMatrix);
                    // Scale is the current finger-to-midpoint distance over the touch-down
                    // distance: 100 at touch-down and 150 now gives 1.5.
                    float scale = distance / view.oldDistance;
                    PointF scalePivot = view.midPoint;
                    moveMatrix.postScale(scale, scale, scalePivot.x, scalePivot.y);
                    // Example: oldRotation 30 and a current angle of 75 rotate the sticker 45
                    // degrees about midPoint.
                    float rotationDelta = rotation - view.oldRotation;
                    PointF rotatePivot = view.midPoint;
                    moveMatrix.postRotate(rotationDelta, rotatePivot.x, rotatePivot.y);
                    view.currentSticker.matrix.set(moveMatrix);
                    return;
                }
                return;
        }
    }

    @Override
    public void onUp(TextStickerView view, MotionEvent event) {
        // Type 4 deletes the selected sticker on release; other types leave the sticker list
        // alone.
        switch (this.type) {
            case 4:
                Sticker currentSticker = view.currentSticker;
                ArrayList stickers = view.stickers;
                if (stickers.contains(currentSticker)) {
                    stickers.remove(currentSticker);
                    // With a listener set, the deletion is only logged; the listener is not
                    // called.
                    if (view.onStickerOperationListener != null) {
                        Log.d("Sticker", "onStickerDeleted");
                    }
                    // The selection is cleared only while it still points at the removed sticker,
                    // so a later reselection is kept.
                    if (view.currentSticker == currentSticker) {
                        view.currentSticker = null;
                    }
                    // Redraws so the removed sticker disappears.
                    view.invalidate();
                } else {
                    Log.d("TextStickerView", "remove: the sticker is not in this TextStickerView");
                }
                return;
            default:
                if (view.getOnStickerOperationListener() != null) {
                    TextStickerListener onStickerOperationListener = view.getOnStickerOperationListener();
                    view.getCurrentSticker();
                    onStickerOperationListener.getClass();
                    return;
                }
                return;
        }
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // multiFactory supplies the GlideUrl-to-InputStream loader that UrlLoader wraps.
        return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void accept(Object clientObject, Object taskObject) {
        try {
            // clientObject must be an AppSetClient and taskObject a TaskSource, or the casts throw
            // and are rethrown below.
            ServiceClient client = (AppSetClient) clientObject;
            TaskSource taskSource = (TaskSource) taskObject;
            AppSetServiceProxy service = (AppSetServiceProxy) client.getService();
            // The callback wraps taskSource and goes into the request as a binder, so the remote
            // side can reply through it.
            AppSetIdCallback callback = new AppSetIdCallback(taskSource);
            Parcel request = Parcel.obtain();
            // Parcels are read back in write order, so the token, int, object header and callback
            // binder must stay in this sequence.
            request.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            request.writeInt(1);
            // Beginning and finishing a header with nothing between writes an object with no
            // fields.
            SafeParcelWriter.finishObjectHeader(request, SafeParcelWriter.beginObjectHeader(request));
            request.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 make this a blocking two-way call; readException rethrows any exception
                // the remote side wrote into the reply.
                service.remote.transact(1, request, reply, 0);
                reply.readException();
            } finally {
                // Running in finally returns both parcels to the pool even when transact or
                // readException throws.
                request.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            // Every throwable, checked RemoteException included, leaves unchanged, although accept
            // declares none.
            throw rethrow(th);
        }
    }

    @Override
    public Object create() {
        // Type 8 yields a new PooledKey; every other type yields a DigestContainer with its own
        // SHA-256 digest, so pooled instances never share digest state.
        switch (this.type) {
            case 8:
                return new PooledKey();
            default:
                try {
                    return new DigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // SHA-256 being unavailable surfaces as an unchecked exception, because create
                    // declares none.
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public SelectionResult selectModule(Context context, String moduleId, VersionSource versions) {
        SelectionResult result = new SelectionResult();
        // The remote version is asked for first; when it is nonzero the local version is never
        // queried and selection is 1.
        result.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        if (result.remoteVersion != 0) {
            result.selection = 1;
            return result;
        }
        result.localVersion = versions.getLocalVersion(context, moduleId);
        if (result.localVersion != 0) {
            // Example: remote 0 and local 5 give selection -1 with localVersion 5; when both are 0
            // neither field is set here.
            result.selection = -1;
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as-is; the RuntimeException
        // return type lets callers write throw rethrow(th) and satisfy flow analysis.
        throw (T) thrown;
    }



    /**
     * Deletes text around a collapsed cursor, widened so every EmojiSpan it touches is removed in
     * full. It returns false and edits nothing on a null editable, negative lengths, no cursor, a
     * range selection, a broken surrogate pair, or no span in range.
     */
    public static boolean deleteEmojiAtSelection(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // -1 means the editable has no selection; unequal ends mean a range rather than a cursor.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        if (inCodePoints) {
            // Walk back over whole code points; -1 marks an invalid position or a broken surrogate pair.
            int remainingBefore = Math.max(beforeLength, 0);
            int length = editable.length();
            // A cursor beyond the text cannot be walked from.
            if (selectionStart < 0 || length < selectionStart || remainingBefore < 0) {
                selectionStart = -1;
            } else {
                boolean awaitingHighSurrogate = false;
                while (remainingBefore != 0) {
                    // Example: "a😀" with the cursor at 3 and beforeLength 1 steps to the low
                    // surrogate at 2, then the high one at 1, and stops with start 1, deleting
                    // both chars as one code point.
                    selectionStart--;
                    if (selectionStart < 0) {
                        // Running off the start stops at 0, so asking for more code points than
                        // exist reaches the start, unless it stops halfway through a pair.
                        selectionStart = awaitingHighSurrogate ? -1 : 0;
                        break;
                    }
                    char charAt = editable.charAt(selectionStart);
                    if (awaitingHighSurrogate) {
                        if (!Character.isHighSurrogate(charAt)) {
                            selectionStart = -1;
                            break;
                        }
                        remainingBefore--;
                        awaitingHighSurrogate = false;
                    } else if (!Character.isSurrogate(charAt)) {
                        remainingBefore--;
                    } else if (Character.isHighSurrogate(charAt)) {
                        // A high surrogate met first has no low surrogate after it within the
                        // walked text, so the pair is broken.
                        selectionStart = -1;
                        break;
                    } else {
                        awaitingHighSurrogate = true;
                    }
                }
            }
            // Walk forward over whole code points in the same way.
            int remainingAfter = Math.max(afterLength, 0);
            length = editable.length();
            if (selectionEnd < 0 || length < selectionEnd || remainingAfter < 0) {
                selectionEnd = -1;
            } else {
                boolean awaitingLowSurrogate = false;
                while (remainingAfter != 0) {
                    // Reaching the end stops at the text length, unless a high surrogate is still
                    // waiting for its low half.
                    if (selectionEnd >= length) {
                        if (awaitingLowSurrogate) {
                            selectionEnd = -1;
                        }
                        break;
                    }
                    char charAt = editable.charAt(selectionEnd);
                    if (awaitingLowSurrogate) {
                        if (!Character.isLowSurrogate(charAt)) {
                            selectionEnd = -1;
                            break;
                        }
                        remainingAfter--;
                        selectionEnd++;
                        awaitingLowSurrogate = false;
                    } else if (!Character.isSurrogate(charAt)) {
                        remainingAfter--;
                        selectionEnd++;
                    } else if (Character.isLowSurrogate(charAt)) {
                        selectionEnd = -1;
                        break;
                    } else {
                        // A high surrogate is stepped over, but its code point counts only once
                        // the matching low surrogate follows.
                        selectionEnd++;
                        awaitingLowSurrogate = true;
                    }
                }
            }

            if (selectionStart == -1 || selectionEnd == -1) {
                return false;
            }
        } else {
            // In char mode the range is clamped to the text: a cursor at 2 with beforeLength 5
            // starts at 0.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
        }
        // getSpans returns only spans overlapping the range, so text with no emoji returns false
        // and is left as is.
        EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // Widening to each span's bounds removes whole emoji: a span at 3..5 with range 4..4
            // becomes 3..5.
            selectionStart = Math.min(spanStart, selectionStart);
            selectionEnd = Math.max(spanEnd, selectionEnd);
        }
        // Clamping keeps delete within the editable's bounds.
        int deleteStart = Math.max(selectionStart, 0);
        int deleteEnd = Math.min(selectionEnd, editable.length());
        // Batching makes the input method see the delete as a single edit.
        inputConnection.beginBatchEdit();
        editable.delete(deleteStart, deleteEnd);
        inputConnection.endBatchEdit();
        return true;
    }
}
