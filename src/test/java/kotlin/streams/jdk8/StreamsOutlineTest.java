/*
 * Asserts on the objects returned by the three overloads of
 * StreamsKt$$ExternalSyntheticApiModelOutline0.m: a FileSystemException carrying file, other file
 * and reason; a StringJoiner with the given separator, prefix and suffix, so joining "x" and "y"
 * gives "[x,y]"; and, for a class, an array equal to its public constructors, with a
 * NullPointerException when the first argument is null.
 */
package kotlin.streams.jdk8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.FileSystemException;
import java.util.StringJoiner;

import kotlinx.coroutines.internal.ClassValueCtorCache$cache$1;

import org.junit.Test;

public class StreamsOutlineTest {

    @Test
    public void eachOutlineBuildsOrCallsItsJdkApi() {
        FileSystemException exception = StreamsKt$$ExternalSyntheticApiModelOutline0.m("a", "b", "why");
        assertEquals("a", exception.getFile());
        assertEquals("b", exception.getOtherFile());
        assertEquals("why", exception.getReason());

        StringJoiner joiner = StreamsKt$$ExternalSyntheticApiModelOutline0.m((CharSequence) ",", "[", "]");
        joiner.add("x").add("y");
        assertEquals("[x,y]", joiner.toString());

        Object constructors = StreamsKt$$ExternalSyntheticApiModelOutline0.m(new ClassValueCtorCache$cache$1(), StringBuilder.class);
        assertArrayEquals(StringBuilder.class.getConstructors(), (Object[]) constructors);
        assertThrows(NullPointerException.class,
                () -> StreamsKt$$ExternalSyntheticApiModelOutline0.m((ClassValueCtorCache$cache$1) null, String.class));
    }
}
