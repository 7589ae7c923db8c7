package assetpacks;

import java.util.List;

public interface AssetPackServiceClient {
  void completeSession(int sessionId, String packName);

  void failSession(int sessionId);

  void cancelPacks(List<String> packNames);
}
