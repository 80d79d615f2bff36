/*
 * Annotation giving a member an int tag plus an optional integer encoding.
 */
package unnamed;

public @interface IntTag {
    IntegerEncoding intEncoding() default IntegerEncoding.DEFAULT;

    int tag();
}
