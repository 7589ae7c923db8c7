package inject;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
  private ComponentEnabler() {
  }

  /** Enables the component without killing the app. */
  public static void enable(PackageManager packageManager, ComponentName componentName) {
    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
  }
}
