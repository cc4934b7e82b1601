/*
 * Static helpers that take one element of a caller's argument list and cast it to the type asked
 * for.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Base of the components a caller drives with argument lists.
 */
public abstract class AbstractAdComponent {

    static <T> T argument(List<Object> arguments, int index, Class<T> type) {
        return type.cast(arguments.get(index));
    }

    static <T> T getArgument(List<Object> arguments, int index, Class<T> type) {
        return argument(arguments, index, type);
    }

    @SuppressWarnings("unchecked")
    static List<Object> listArgument(List<Object> arguments, int index) {
        // A wrong element type throws ClassCastException; an index past the end throws
        // IndexOutOfBoundsException.
        return argument(arguments, index, List.class);
    }
}
