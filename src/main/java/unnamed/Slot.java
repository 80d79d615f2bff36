package unnamed;

/**
 * An entry stored in a SlotArray.
 */
public interface Slot {
}
