package unnamed;

/**
 * The arc of a progress ring: trims are fractions of the circle, rotation in turns. The starting
 * values are those the current cycle began with.
 */
public final class RingState {
    public float startTrim;
    public float endTrim;
    public float rotation;
    public float startingStartTrim;
    public float startingEndTrim;
    public float startingRotation;
    public int[] colors;
    public int colorIndex;
    public boolean showArrow;

    public void setColorIndex(int index) {
        this.colorIndex = index;
    }
}
