/*
 * Contract that turns one input string into a CharSequence result.
 */
package app.html;

public interface TextFormatter {
    CharSequence format(String text);
}
