// Stand-in for Minecraft's EntityHandler: the world's callbacks as entities enter and leave its storage.
package net.minecraft;

public interface class_5576<T> {
    void create(T entity);

    void method_31801(T entity);

    void startTicking(T entity);

    void method_31799(T entity);

    void startTracking(T entity);

    void method_31797(T entity);
}
