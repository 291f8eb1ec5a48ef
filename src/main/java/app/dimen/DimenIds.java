/*
 * Declares two int constants, marginSmall and marginLarge, with no state or behavior.
 */
package app.dimen;

public final class DimenIds {
  public static final int marginSmall = 2131165970;

  public static final int marginLarge = 2131165971;
}
