package assetpacks;

import inject.PackLocator;

public final class AssetPackSessionResult {
  public final PackStateSnapshot snapshot;
  public final PackLocator packLocator;

  public AssetPackSessionResult(PackStateSnapshot snapshot, PackLocator packLocator) {
    this.snapshot = snapshot;
    this.packLocator = packLocator;
  }
}
