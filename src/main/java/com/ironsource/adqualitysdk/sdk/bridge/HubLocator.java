/*
 * One shared instance holds a Reflector and a Lookup. Reflector finds a class's static field by
 * exact type, and Lookup reads a static String field by name; both make the field accessible
 * first, so private fields can be read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reaches outside SDKs' static fields through reflection.
 */
final class HubLocator {
    private static final HubLocator INSTANCE = new HubLocator();
    private final Reflector reflector = new Reflector();
    private final Lookup lookup = new Lookup();

    static HubLocator getInstance() {
        return INSTANCE;
    }

    Reflector getReflector() {
        return reflector;
    }

    Lookup getLookup() {
        return lookup;
    }

    static final class Reflector {
        /**
         * Gives the owner's static field of the given type.
         */
        Field findStatic(Class<?> owner, Class<?> type) throws NoSuchFieldException {
            for (Field field : owner.getDeclaredFields()) {
                // The type must match exactly, so fields of a subtype are skipped; with several
                // matches the first returned wins, and getDeclaredFields gives no set order.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    return field;
                }
            }
            throw new NoSuchFieldException(owner.getName() + " has no static " + type.getName());
        }
    }

    static final class Lookup {
        /**
         * Reads the owner's static String field of the given name.
         */
        String getStaticString(Class<?> owner, String name) throws ReflectiveOperationException {
            // Only fields declared in owner itself are found, not inherited ones.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // A null receiver works because the field is static; a non-String value throws
            // ClassCastException.
            return (String) field.get(null);
        }
    }
}
