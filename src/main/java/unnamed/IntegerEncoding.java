package unnamed;

/**
 * How an IntTag field's integer is written.
 */
public enum IntegerEncoding {
    DEFAULT
}
