package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable th) {
        // Rejects a null exception here, so hashCode and toString never see null.
        th.getClass();
        this.exception = th;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Two failures are equal when their exceptions are equal.
        return (obj instanceof Failure) && Equality.areEqual(this.exception, ((Failure) obj).exception);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
