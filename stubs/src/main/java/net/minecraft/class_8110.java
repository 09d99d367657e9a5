// Stand-in for Minecraft's DamageType (an entry of the dynamic damage type registry).
package net.minecraft;

/**
 * Only the message id; Minecraft's DamageType also holds scaling, exhaustion and effects.
 */
public record class_8110(String msgId) {
}
