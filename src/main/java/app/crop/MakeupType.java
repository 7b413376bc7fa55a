/*
 * Parcelable creator that rebuilds a CropSavedState by passing the parcel to the state's parcel
 * constructor. It also allocates empty arrays of the requested size.
 */
package app.crop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the crop view's saved state (CropSavedState.CREATOR); kind 0 is the only kind.
 */
public final class MakeupType implements Parcelable.Creator<CropSavedState> {
    public final int kind;

    public MakeupType(int kind) {
        this.kind = kind;
    }

    @Override
    public CropSavedState createFromParcel(Parcel parcel) {
        return new CropSavedState(parcel);
    }

    @Override
    public CropSavedState[] newArray(int size) {
        return new CropSavedState[size];
    }
}
