// Stand-in for the SuspensionIndexBar library (not served by any registry here): only the members this app calls.
package com.mcxtzhang.indexlib.suspension;

/**
 * A row that may sit under a sticky group title drawn by SuspensionDecoration.
 */
public interface ISuspensionInterface {
    /** Whether the row takes part in the group titles. */
    boolean isShowSuspension();

    /** The group the row belongs to; a title is drawn where the group changes. */
    String getSuspensionTag();
}
