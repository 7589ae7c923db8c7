package assetpacks;

public class PackStateSnapshot {
}
