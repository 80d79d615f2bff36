package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public final class CallbackAction extends ArityLambda implements Action0 {
    public final int kind;
    public final OnBackPressedDispatcher dispatcher;

    public CallbackAction(OnBackPressedDispatcher dispatcher, int i) {
        super(0);
        this.kind = i;
        this.dispatcher = dispatcher;
    }

    /**
     * Kind 0 and any other kind send a back press to the dispatcher. Kind 1 cancels a back gesture,
     * which the served dispatcher has no progress of, so it does nothing. Every call returns the unit
     * value.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dispatcher.onBackPressed();
                return UnitValue.INSTANCE;
            case 1:
                return UnitValue.INSTANCE;
            default:
                this.dispatcher.onBackPressed();
                return UnitValue.INSTANCE;
        }
    }
}
