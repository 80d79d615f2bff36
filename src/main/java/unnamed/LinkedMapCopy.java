/*
 * Copies a source's map entries; the int constructor ignores its argument and copies
 * EmptyExtras.INSTANCE.
 */
package unnamed;

public final class LinkedMapCopy extends ExtrasBase {
    public LinkedMapCopy(int i) {
        this(EmptyExtras.INSTANCE);
    }

    public LinkedMapCopy(ExtrasBase source) {
        super();
        source.getClass();
        this.map.putAll(source.map);
    }
}
