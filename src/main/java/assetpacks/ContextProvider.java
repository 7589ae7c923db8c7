package assetpacks;

import android.content.Context;

public interface ContextProvider {
  Context getContext();
}
