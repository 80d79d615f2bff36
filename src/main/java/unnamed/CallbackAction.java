package unnamed;

public final class CallbackAction extends ArityLambda implements Action0 {
    public final int kind;
    public final androidx.activity.a owner;

    public CallbackAction(androidx.activity.a target, int i) {
        super(0);
        this.kind = i;
        this.owner = target;
    }

    /**
     * Kind 1 calls b(). Kind 0 and any other kind call c(). Every call returns the unit value.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        androidx.activity.a target = this.owner;
        switch (kind) {
            case 0:
                target.c();
                return UnitValue.INSTANCE;
            case 1:
                target.b();
                return UnitValue.INSTANCE;
            default:
                target.c();
                return UnitValue.INSTANCE;
        }
    }
}
