package assetpacks;

import java.util.List;

public final class ChunkInfo {
  public final String sliceId;
  public final String hash;
  public final long size;
  public final List<ChunkFlag> chunks;
  public final int compressionFormat;
  public final int patchFormat;

  public ChunkInfo(String sliceId, String hash, long size, List<ChunkFlag> chunks, int compressionFormat, int patchFormat) {
    this.sliceId = sliceId;
    this.hash = hash;
    this.size = size;
    this.chunks = chunks;
    this.compressionFormat = compressionFormat;
    this.patchFormat = patchFormat;
  }
}
