// Stand-in for the controller SDK's com.hp.util.JSONUtils, which is not served: only the member
// that this bundle calls.
package com.hp.util;

/**
 * Helpers for JSON values.
 */
public final class JSONUtils {

    private JSONUtils() {
    }

    /**
     * The constant of the enum whose name is the key; an unknown key throws an
     * IllegalArgumentException.
     */
    public static <E extends Enum<E>> E fromKey(Class<E> enumClass, String key) {
        return Enum.valueOf(enumClass, key);
    }

}
