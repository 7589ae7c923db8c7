package assetpacks;

public final class ChunkFlag {
  public boolean ready;

  public ChunkFlag(boolean ready) {
    this.ready = ready;
  }
}
