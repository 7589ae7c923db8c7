package assetpacks;

import inject.ResultSource;

public interface StateSource extends ResultSource {
}
