/*
 * Data-binding id constants; only the catch-all _all id, zero, exists.
 */
package ai.torletor.torletor;

public class BR {
  public static final int _all = 0;
}
