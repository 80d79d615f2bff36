/*
 * Settles one shared decision once across threads: each caller may compute a proposal, but a
 * compare-and-set on _consensus lets only the first proposal replace the undecided marker, and
 * later calls get that winning value back. onDecided runs with the final value in every call to
 * decide.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class OnceDecider {

    public static final AtomicReferenceFieldUpdater<OnceDecider, Object> CONSENSUS_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(OnceDecider.class, Object.class, "_consensus");

    private volatile Object _consensus = ObjectUtils.UNDECIDED;


    public abstract Marker propose(Object affected);

    public abstract void onDecided(Object affected, Object decision);


    /**
     * Rereads the field after propose because another thread may have decided meanwhile; if the
     * CAS loses, the loop exits once the field is no longer undecided and that winner is read and
     * returned.
     */
    public final Object
    decide(Object affected) {
        Object current = _consensus;

        if (current == ObjectUtils.UNDECIDED) {
            Marker proposal = propose(affected);

            current = _consensus;

            if (current == ObjectUtils.UNDECIDED) {
                AtomicReferenceFieldUpdater<OnceDecider, Object> updater = CONSENSUS_UPDATER;
                do {
                    if (updater.compareAndSet(this, ObjectUtils.UNDECIDED, proposal)) {
                        current = proposal;
                        onDecided(affected, current);
                        return current;
                    }
                } while (updater.get(this) == ObjectUtils.UNDECIDED);

                current = _consensus;
            }
        }

        Object result = current;

        onDecided(affected, result);

        return result;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + ObjectUtils.hexAddress(this);
    }
}
