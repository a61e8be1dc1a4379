/*
 * Declares an empty abstract subclass with no members of its own.
 */
package app.base.session;

public abstract class BaseMediaSession extends android.support.v4.media.session.a_2 {
}
