package assetpacks;

public final class SessionRecord {
  public final int sessionId;
  public final int appVersionCode;
  public final PackMetadata pack;

  public SessionRecord(int sessionId, int appVersionCode, PackMetadata pack) {
    this.sessionId = sessionId;
    this.appVersionCode = appVersionCode;
    this.pack = pack;
  }
}
