package assetpacks;

import java.util.List;

public final class PackMetadata {
  public final String name;
  public final long version;
  public int status;
  public final long totalBytes;
  public final List<ChunkInfo> slices;
  public final String versionTag;

  public PackMetadata(String name, long version, int status, long totalBytes, List<ChunkInfo> slices, String versionTag) {
    this.name = name;
    this.version = version;
    this.status = status;
    this.totalBytes = totalBytes;
    this.slices = slices;
    this.versionTag = versionTag;
  }
}
