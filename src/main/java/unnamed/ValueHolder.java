package unnamed;

import java.io.Serializable;

/**
 * Serializable mutable box whose toString shows the held value, or "null".
 */
public final class ValueHolder implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
