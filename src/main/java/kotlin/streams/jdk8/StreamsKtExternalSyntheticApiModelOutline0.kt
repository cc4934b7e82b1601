/*
 * Static helpers that each wrap one call: a FileSystemException built from three strings, a
 * StringJoiner from delimiter, prefix and suffix, and a lookup of a class in a cache; one overload
 * does nothing.
 */
package kotlin.streams.jdk8

import java.nio.file.FileSystemException
import java.util.StringJoiner
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

object `StreamsKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(str: String?, str2: String?, str3: String?): FileSystemException {
        return FileSystemException(
            str,
            str2,
            str3
        )
    }

    @JvmStatic
    fun m() {}

    @JvmStatic
    fun m(charSequence: CharSequence?, charSequence2: CharSequence?, charSequence3: CharSequence?): StringJoiner {
        // StringJoiner throws NullPointerException if any of the three arguments is null.
        return StringJoiner(charSequence, charSequence2, charSequence3)
    }

    @JvmStatic
    fun m(classValueCtorCacheCache1: `ClassValueCtorCache$cache$1`?, cls: Class<*>?): Any? {
        // A null cache argument makes !! throw NullPointerException before get runs.
        return classValueCtorCacheCache1!!.get(
                cls
        )
    }
}
