package unnamed;

import androidx.core.math.MathUtils;

/** Drives a fade-in / fade-out envelope over time. */
public final class FadeAnimation {

    public int fadeInDuration;
    public int fadeOutDuration;


    public long startTime;
    public long pauseStart;
    /** When the fade-out envelope begins; negative while unset. */
    public long fadeOutStart;
    public float startScale;
    public float endScale;
    public float endAlpha;
    public int repeatCount;

    /** Current value along the fade-in / fade-out curve, at [now]. */
    public final float alphaAt(long now) {
        if (now < startTime) return 0.0f;
        // A negative fadeOutStart disables the fade-out branch. Example: endAlpha 0.8 halfway
        // through the fade-out returns 0.8*0.5+0.2 = 0.6.
        if (fadeOutStart >= 0 && now >= fadeOutStart) {
            float out = MathUtils.clamp(
                    (float) (now - fadeOutStart) / fadeOutDuration,
                    0.0f, 1.0f
            );
            return endAlpha * out + (1.0f - endAlpha);
        }
        float in = MathUtils.clamp(
                (float) (now - startTime) / fadeInDuration,
                0.0f, 1.0f
        );
        // The fade-in peaks at 0.5. Example: a 200 ms fade-in at 100 ms returns 0.25.
        return in * 0.5f;
    }
}
