package unnamed;

/**
 * Kind 1 runs the command and fails the completer's future if it throws. Any other kind, run by
 * the wrapper's scheduler, hands a kind 1 copy to the wrapper's delegate executor.
 */
public final class CompleterRunnable implements Runnable {
    public final int kind;
    public final ScheduledExecutorWrapper wrapper;
    public final Runnable command;
    public final FutureCompleter completer;

    public CompleterRunnable(ScheduledExecutorWrapper wrapper, Runnable command, FutureCompleter completer, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
        this.command = command;
        this.completer = completer;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            wrapper.delegate.execute(new CompleterRunnable(wrapper, command, completer, 1));
            return;
        }
        try {
            command.run();
        } catch (RuntimeException e) {
            completer.setException(e);
            throw e;
        }
    }
}
