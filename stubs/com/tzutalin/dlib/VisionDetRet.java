// Stand-in for tzutalin's dlib-android VisionDetRet (com.tzutalin.dlib), which no registry serves:
// one detected face, holding only what the app reads, its landmark points.
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public final class VisionDetRet {
    // The face's landmark points, in dlib's 68-point order.
    public ArrayList<Point> landmarks = new ArrayList<>();
}
