package unnamed;

/**
 * Moves a progress ring's arc through its animation cycles.
 */
public final class ProgressRingDrawer {
    private static final float MIN_ARC = 0.01f;
    private static final float GROWTH = 0.79f;
    private static final float TURN = 0.21f;

    public boolean finishing;
    public float rotationCount;

    /**
     * Sets the ring for time 0..1 of a cycle: the end runs ahead in the first half, the start
     * catches up in the second and the ring turns by TURN. While finishing, the arc closes toward
     * its end instead. Time 1 is applied only as the last frame.
     */
    public void applyTransformation(float time, RingState ring, boolean lastFrame) {
        if (finishing) {
            ring.startTrim = ring.startingStartTrim + (ring.startingEndTrim - MIN_ARC - ring.startingStartTrim) * time;
            ring.endTrim = ring.startingEndTrim;
        } else if (time != 1f || lastFrame) {
            ring.endTrim = ring.startingStartTrim + MIN_ARC + GROWTH * Math.min(time * 2, 1f);
            ring.startTrim = ring.startingStartTrim + GROWTH * Math.max(time * 2 - 1, 0f);
            ring.rotation = ring.startingRotation + TURN * time;
        }
    }
}
