// Stand-in for a class of kotlinx-coroutines that Kotlin cannot name from the served jar (an anonymous class there):
// a ClassValue that gives each class its public constructors.
package kotlinx.coroutines.internal;

import java.lang.reflect.Constructor;

public class ClassValueCtorCache$cache$1 extends ClassValue<Constructor<?>[]> {
    @Override
    protected Constructor<?>[] computeValue(Class<?> type) {
        return type.getConstructors();
    }
}
