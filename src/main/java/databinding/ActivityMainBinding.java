package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentContainerView;

import com.draberex.ellows.R;

/**
 * View binding of layout activity_main, written by hand: this build has no view-binding generator.
 */
public final class ActivityMainBinding {
  public final View root;
  public final WebView wv;
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(View root) {
    this.root = root;
    this.wv = root.findViewById(R.id.wv);
    this.navHostFragment = root.findViewById(R.id.nav_host_fragment);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
  }
}
