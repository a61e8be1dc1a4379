package app.dispatch;

/**
 * Base of the text helpers: the searches of StringNumberConversions.
 */
public abstract class TextUtilsBase extends StringNumberConversions {
}
