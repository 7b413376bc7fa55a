package com.bumptech.glide;

import android.os.Parcel;

/**
 * Writes a length-prefixed block into a parcel: y opens it, A closes it.
 */
public final class e_2 {
    // Writes the block's header (its id) and a length to fill in later; returns where the block's
    // data starts.
    public static int y(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the length of the block whose data started at start.
    public static void A(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
