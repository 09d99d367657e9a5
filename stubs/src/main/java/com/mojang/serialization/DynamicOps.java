// Stand-in for DataFixerUpper's DynamicOps: converts between a format T and the plain Java trees codecs work on.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T fromJavaTree(Object tree);

    Object toJavaTree(T value);
}
