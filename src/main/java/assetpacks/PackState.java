package assetpacks;

public class PackState {
}
