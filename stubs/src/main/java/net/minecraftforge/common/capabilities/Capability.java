// Stand-in for Forge's Capability: an identity to ask a block entity for.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
