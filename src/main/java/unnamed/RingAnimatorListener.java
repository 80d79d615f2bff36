/*
 * Drives the repeat cycle of a progress ring animation: each repeat finalizes the current frame,
 * makes it the start of the next cycle and moves to the next colour, while a pending finish
 * restarts the animator instead of counting another rotation.
 */
package unnamed;

import android.animation.Animator;

public final class RingAnimatorListener implements Animator.AnimatorListener {
    public final ProgressRingDrawer drawer;
    public final RingState ring;

    public RingAnimatorListener(ProgressRingDrawer drawer, RingState ring) {
        this.drawer = drawer;
        this.ring = ring;
    }

    @Override
    public final void onAnimationCancel(Animator animator1) {
    }

    @Override
    public final void onAnimationEnd(Animator animator1) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator1) {
        ProgressRingDrawer progressRingDrawer = this.drawer;
        RingState ringState = this.ring;
        // The frame is drawn at fraction 1.0 before the trims and rotation are copied into the
        // starting fields, so the next cycle begins exactly where this one ended.
        progressRingDrawer.applyTransformation(1.0f, ringState, true);
        ringState.startingStartTrim = ringState.startTrim;
        ringState.startingEndTrim = ringState.endTrim;
        ringState.startingRotation = ringState.rotation;
        // The colour index wraps around: with three colours, index 2 becomes (2 + 1) % 3 = 0.
        ringState.setColorIndex((ringState.colorIndex + 1) % ringState.colors.length);
        if (progressRingDrawer.finishing) {
            progressRingDrawer.finishing = false;
            // Restarting with a 1332 ms duration triggers onAnimationStart again, which resets
            // rotationCount to 0.
            animator1.cancel();
            animator1.setDuration(1332);
            animator1.start();
            if (ringState.showArrow) {
                ringState.showArrow = false;
                return;
            }
            return;
        }
        progressRingDrawer.rotationCount += 1.0f;
    }

    @Override
    public final void onAnimationStart(Animator animator1) {
        drawer.rotationCount = 0.0f;
    }
}
