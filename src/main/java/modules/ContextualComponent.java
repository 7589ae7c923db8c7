package modules;

import android.content.Context;

public final class ContextualComponent {
  public final Context context;
  public final OptionsHolder options;

  public ContextualComponent(Context context, OptionsHolder options) {
    this.context = context;
    this.options = options;
  }
}
