package main.mmwork.com.mmworklib.utils;

import java.lang.reflect.Field;

public class ReflectionUtils {

    /**
     * The value of the named field of the object, declared in its class or a superclass; null when
     * there is no such field.
     */
    public static Object getFieldValue(Object object, String name) {
        // Walks up from the runtime class, so a subclass field hides a superclass field of the
        // same name. The object must not be null.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // An inaccessible field gives null, just as a missing one does.
                return null;
            }
        }
        return null;
    }
}
