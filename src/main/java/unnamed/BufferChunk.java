/*
 * Pairs a channel number with a ByteBuffer payload; both references are fixed at construction.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferChunk {
  public final int channel;
  public final ByteBuffer payload;

  public BufferChunk(int channel, ByteBuffer payload) {
    this.channel = channel;
    this.payload = payload;
  }
}
