/*
 * Declares a single int constant, primaryTextId, and nothing else.
 */
package app.id;

public final class IdRes {
  public static final int primaryTextId = 2131362932;
}
