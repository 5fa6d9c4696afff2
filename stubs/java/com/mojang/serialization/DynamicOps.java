// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;

public interface DynamicOps<T> {
    /** From plain data: maps with string keys, lists, strings and ints. */
    T create(Object data);

    Object read(T input);
}
