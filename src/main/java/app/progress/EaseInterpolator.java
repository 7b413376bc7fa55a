/*
 * Maps animation progress from 0 to 1 onto eased progress. Type 0 gives a symmetric square-root
 * curve, and every other type gives a quintic ease-out.
 */
package app.progress;

import android.view.animation.Interpolator;

public final class EaseInterpolator implements Interpolator {
    public final int type;
    public EaseInterpolator(int type) {
        this.type = type;
    }
    @Override
    public final float getInterpolation(float f) {
        float factor;
        float motion;
        switch (this.type) {
            case 0:
                // Square-root curve on the first half, mirrored around the midpoint on the second half.
                if(f < 0.5)
                {
                    // Examples: f = 0.125 gives sqrt(0.25)/2 = 0.25, f = 0.5 gives 0.5 from either
                    // branch, and f = 0.875 gives 1 - 0.25 = 0.75. The curve is steep at both ends
                    // and slowest near the middle.
                    float factor1 = 2f * f;
                    factor1 = (float)Math.pow(factor1, 0.5);
                    motion = factor1 / 2f;
                }
                else
                {
                    float factor1 = 2f * (1f - f);
                    factor1 = (float)Math.pow(factor1, 0.5);
                    motion = ((-factor1) / 2f) + 1f;

                }

                return motion;
            case 1:
                // This computes 1 + (f - 1)^5. For example, f = 0 gives 0, f = 0.5 gives 0.96875
                // and f = 1 gives 1, so nearly all the movement happens early.
                factor = f - 1.0f;
                motion = 1.0f + (factor * factor * factor * factor * factor);
                break;
            case 2:
                factor = f - 1.0f;
                motion = 1.0f + (factor * factor * factor * factor * factor);
                break;
            default:
                factor = f - 1.0f;
                motion = 1.0f + (factor * factor * factor * factor * factor);
        }
        return motion;
    }
}
