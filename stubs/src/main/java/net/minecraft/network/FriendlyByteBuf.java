// Stand-in for Minecraft's FriendlyByteBuf: the extra data sent with an opened menu.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    /**
     * Holds 256 bytes; Minecraft's grows.
     */
    private final ByteBuffer data = ByteBuffer.allocate(256);
    private int readerIndex;

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        data.putLong(pos.asLong());
        return this;
    }

    public BlockPos readBlockPos() {
        long packed = data.getLong(readerIndex);
        readerIndex += Long.BYTES;
        return BlockPos.of(packed);
    }
}
