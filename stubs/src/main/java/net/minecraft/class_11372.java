// Stand-in for Minecraft's WriteView (save output): writes into a key-value tree (see class_11368.Tree).
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_11372 {
    void method_71469(String key, String value);

    void method_71463(String key, double value);

    <T> void method_71468(String key, Codec<T> codec, T value);
}
