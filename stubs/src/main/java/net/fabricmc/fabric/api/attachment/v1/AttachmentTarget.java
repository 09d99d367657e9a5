// Stand-in for Fabric API's AttachmentTarget, over the host's attachment map (class_1297 implements it).
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_3222;

public interface AttachmentTarget {
    // Host: the target's attachment values by type.
    Map<AttachmentType<?>, Object> getAttachmentMap();

    @SuppressWarnings("unchecked")
    default <A> A getAttached(AttachmentType<A> type) {
        return (A) getAttachmentMap().get(type);
    }

    default <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        if (value == null) {
            if (type.initializer() == null) {
                throw new IllegalArgumentException("Attachment type " + type.identifier() + " has no initializer");
            }
            value = type.initializer().get();
            setAttached(type, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    default <A> A setAttached(AttachmentType<A> type, A value) {
        A previous = (A) (value == null ? getAttachmentMap().remove(type) : getAttachmentMap().put(type, value));
        // Only a server player target syncs here, and only to itself as the joined local player.
        // Fabric API also syncs attachments on other targets to each tracking player the sync
        // predicate accepts.
        if (this instanceof class_3222 player) {
            ClientPlayNetworking.syncToClient(player, type, value);
        }
        return previous;
    }

    // Host: the entity save writes its persistent attachments.
    @SuppressWarnings({"unchecked", "rawtypes"})
    default void writeAttachments(class_11372 output) {
        getAttachmentMap().forEach((type, value) -> {
            if (type.isPersistent()) {
                output.method_71468(saveKey(type), (Codec) type.persistenceCodec(), value);
            }
        });
    }

    // Host: the entity load reads back every persistent attachment it finds.
    default void readAttachments(class_11368 input) {
        for (AttachmentType<?> type : AttachmentRegistry.types()) {
            if (type.isPersistent()) {
                input.method_71426(saveKey(type), type.persistenceCodec()).ifPresent(value -> getAttachmentMap().put(type, value));
            }
        }
    }

    // Host: a respawn copies all attachments, or after a death only the copyOnDeath ones.
    @SuppressWarnings({"unchecked", "rawtypes"})
    default void copyAttachmentsTo(AttachmentTarget target, boolean death) {
        getAttachmentMap().forEach((type, value) -> {
            if (!death || type.copyOnDeath()) {
                target.setAttached((AttachmentType) type, value);
            }
        });
    }

    private static String saveKey(AttachmentType<?> type) {
        return "fabric:attachments/" + type.identifier();
    }
}
