// Stand-in for tzutalin's dlib-android PeopleDet (com.tzutalin.dlib), which no registry serves and
// which runs native dlib with a landmark model. This plain version detects nothing: for any bitmap it
// reports one face, a fixed 68-point face shape (dlib's point order) placed in the middle half of the
// bitmap's width and the middle 60% of its height. The model file is not read.
package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class PeopleDet {
    // The face shape in a unit box, x and y pairs for the 68 points.
    private static final float[] SHAPE = new float[136];

    static {
        // 0-16 jaw: a half ellipse from the left temple down to the chin and up to the right temple
        for (int i = 0; i <= 16; i++) {
            double t = Math.PI * i / 16;
            set(i, (float) (0.5 - 0.5 * Math.cos(t)), (float) (0.2 + 0.8 * Math.sin(t)));
        }
        float[] rest = {
                // 17-26 brows
                0.10f, 0.08f, 0.17f, 0.03f, 0.25f, 0.01f, 0.33f, 0.02f, 0.41f, 0.05f,
                0.59f, 0.05f, 0.67f, 0.02f, 0.75f, 0.01f, 0.83f, 0.03f, 0.90f, 0.08f,
                // 27-35 nose: bridge, then the lower edge from left to right
                0.50f, 0.15f, 0.50f, 0.27f, 0.50f, 0.38f, 0.50f, 0.50f,
                0.38f, 0.58f, 0.44f, 0.60f, 0.50f, 0.62f, 0.56f, 0.60f, 0.62f, 0.58f,
                // 36-41 eye on the left, 42-47 eye on the right: outer/inner corners and lids
                0.20f, 0.25f, 0.26f, 0.21f, 0.33f, 0.21f, 0.39f, 0.25f, 0.33f, 0.29f, 0.26f, 0.29f,
                0.61f, 0.25f, 0.67f, 0.21f, 0.74f, 0.21f, 0.80f, 0.25f, 0.74f, 0.29f, 0.67f, 0.29f,
                // 48-59 outer lip, 60-67 inner lip
                0.35f, 0.78f, 0.40f, 0.74f, 0.45f, 0.72f, 0.50f, 0.73f, 0.55f, 0.72f, 0.60f, 0.74f,
                0.65f, 0.78f, 0.60f, 0.83f, 0.55f, 0.85f, 0.50f, 0.86f, 0.45f, 0.85f, 0.40f, 0.83f,
                0.38f, 0.78f, 0.45f, 0.76f, 0.50f, 0.765f, 0.55f, 0.76f, 0.62f, 0.78f, 0.55f, 0.80f,
                0.50f, 0.805f, 0.45f, 0.80f,
        };
        System.arraycopy(rest, 0, SHAPE, 34, rest.length);
    }

    private static void set(int i, float x, float y) {
        SHAPE[2 * i] = x;
        SHAPE[2 * i + 1] = y;
    }

    public PeopleDet() {
    }

    /** The faces in the bitmap with their landmarks; none for a null bitmap. */
    public List<VisionDetRet> detectFaces(Bitmap bitmap, String modelPath) {
        List<VisionDetRet> faces = new ArrayList<>();
        if (bitmap == null) {
            return faces;
        }
        // For a 400 by 500 bitmap the box is left 100, top 100, 200 wide and 300 tall, so point 8,
        // the chin at (0.5, 1.0) in the unit box, lands at (200, 400), whatever the picture shows.
        float left = bitmap.getWidth() * 0.25f, top = bitmap.getHeight() * 0.2f;
        float width = bitmap.getWidth() * 0.5f, height = bitmap.getHeight() * 0.6f;
        VisionDetRet face = new VisionDetRet();
        for (int i = 0; i < 68; i++) {
            face.landmarks.add(new Point(Math.round(left + SHAPE[2 * i] * width), Math.round(top + SHAPE[2 * i + 1] * height)));
        }
        faces.add(face);
        return faces;
    }
}
