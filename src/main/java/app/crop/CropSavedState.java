/*
 * Holds a crop view's settings and geometry as a View.BaseSavedState for Android's view state
 * saving. writeToParcel lets the superclass write its part first, then writes every field in one
 * fixed order: the two GuideMode values, the crop mode and the compress format through
 * writeSerializable, both Uris through writeParcelable, booleans as int 1 or 0, and the rest as
 * ints or floats. Anything reading this parcel back must take values in exactly this order and
 * with the same types, or every later value is misread. The declaration order of the fields
 * differs from the write order.
 */
package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CropSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new MakeupType(0);
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean customOutput;
    public Uri saveUri;
    public Uri sourceUri;
    public boolean useMaxOutputSize;
    public int compressQuality;
    public float offsetX;
    public float offsetY;
    public int exifRotation;
    public GuideMode handleShowMode;
    public float frameLeft;
    public float frameTop;
    public float frameRight;
    public float frameBottom;
    public boolean showCropFrame;
    public Bitmap.CompressFormat compressFormat;
    public CropMode cropMode;
    public int maxOutputWidth;
    public int maxOutputHeight;
    public int outputX;
    public int outputY;
    public boolean flipHorizontal;
    public int guideFlag;
    public float cropAngle;
    public int sourceWidth;
    public int sourceHeight;
    public int viewWidth;
    public int viewHeight;
    public GuideMode guideShowMode;
    public boolean showGuidelines;
    public int frameMaxWidth;
    public int frameMaxHeight;
    public boolean animating;
    public int frameColor;
    public int outputWidth;
    public int outputHeight;

    /**
     * Fields start at Java defaults of 0, false and null until they are assigned.
     */
    public CropSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The superclass data has to come first so that a matching read can start right where
        // BaseSavedState's own data ends.
        super.writeToParcel(parcel, flags);
        parcel.writeSerializable(this.cropMode);
        parcel.writeInt(this.aspectRatioX);
        parcel.writeInt(this.aspectRatioY);
        parcel.writeInt(this.guideFlag);
        // Enum values are Serializable, so writeSerializable stores them whole, and a null field
        // is written as null too.
        parcel.writeSerializable(this.guideShowMode);
        parcel.writeSerializable(this.handleShowMode);
        // customFlag stays 0 unless customOutput is set, the same 1 or 0 encoding the other
        // booleans use inline.
        int customFlag = 0;
        parcel.writeInt(this.showCropFrame ? 1 : 0);
        parcel.writeInt(this.showGuidelines ? 1 : 0);
        parcel.writeInt(this.frameMaxWidth);
        parcel.writeInt(this.frameMaxHeight);
        parcel.writeFloat(this.frameLeft);
        parcel.writeFloat(this.frameTop);
        parcel.writeFloat(this.frameRight);
        parcel.writeFloat(this.frameBottom);
        parcel.writeFloat(this.cropAngle);
        parcel.writeInt(this.flipHorizontal ? 1 : 0);
        parcel.writeInt(this.outputWidth);
        parcel.writeInt(this.outputHeight);
        parcel.writeFloat(this.offsetX);
        parcel.writeFloat(this.offsetY);
        parcel.writeInt(this.animating ? 1 : 0);
        parcel.writeInt(this.frameColor);
        parcel.writeInt(this.exifRotation);
        // The caller's flags are passed through, and a null Uri is written as a null marker.
        parcel.writeParcelable(this.sourceUri, flags);
        parcel.writeParcelable(this.saveUri, flags);
        parcel.writeSerializable(this.compressFormat);
        parcel.writeInt(this.compressQuality);
        if (this.customOutput) {
            customFlag = 1;
        }
        parcel.writeInt(customFlag);
        parcel.writeInt(this.maxOutputWidth);
        parcel.writeInt(this.maxOutputHeight);
        parcel.writeInt(this.outputX);
        parcel.writeInt(this.outputY);
        parcel.writeInt(this.useMaxOutputSize ? 1 : 0);
        parcel.writeInt(this.sourceWidth);
        parcel.writeInt(this.sourceHeight);
        parcel.writeInt(this.viewWidth);
        parcel.writeInt(this.viewHeight);
    }

    public CropSavedState(Parcel parcel) {
        super(parcel);
    }
}
