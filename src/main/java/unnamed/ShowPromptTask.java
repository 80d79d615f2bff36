package unnamed;

/**
 * Shows a PromptFragment's biometric prompt when run.
 */
public final class ShowPromptTask implements Runnable {
    public final PromptFragment fragment;

    public ShowPromptTask(PromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.showPrompt();
    }
}
