/*
 * Wraps new StringBuilder(s) as a static factory.
 */
package app.util.text.builder;

/**
 * Starts a StringBuilder with the given text, for labels built by appending.
 */
public class StringBuilders {
    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }
}
