/*
 * Holds two untyped fields whose meaning is fixed by kind. The constructors store particular pairs
 * of objects, and each method casts the fields to the types of one pairing, so a method must only
 * be called on a holder built for it. Only provide and toString switch on kind; then, onComplete,
 * get, getStringResourceByName and getLaunchUrl assume their layout. The main paths record asset
 * pack session updates from a Bundle into a state manager, resend a request when a task result
 * carries a messenger key, and pull a trimmed launch URL out of a JSON payload.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MotionEvent;

import inject.PackLocator;
import inject.PackLocatorFactory;
import inject.ResultSource;

import checks.Preconditions;

import com.appsflyer.R;
import com.onesignal.g3_2;
import com.onesignal.s0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import services.CallbackRegistry;

import time.TimeProvider;

import assetpacks.StateSource;
import assetpacks.BundleKeys;
import assetpacks.AssetPackStateManager;
import assetpacks.AssetPackSessionResult;
import assetpacks.ChunkFlag;
import assetpacks.ExecutorConstants;
import assetpacks.PackStateSnapshot;
import assetpacks.PackMetadata;
import assetpacks.SessionRecord;
import assetpacks.ChunkInfo;

public final class PayloadHolder implements components.LifecycleObserver, tasks.TaskCallbacks, tasks.TaskListener, StateSource, ResultSource {
  public Object primary;
  public Object secondary;
  public int kind;

  /**
   * Layout for getStringResourceByName: primary holds the Resources, and secondary holds the
   * package name that owns a known string resource, so later name lookups resolve inside that
   * package.
   */
  public PayloadHolder(Context context) {
    this.kind = 5;
    util.ContextChecks.checkNotNull(context);
    Resources resources = context.getResources();
    this.primary = resources;
    this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
  }

  /**
   * Only kind 6 updates sessions; every other kind falls to the default branch, which needs both
   * fields to be ResultSource instances.
   */
  @Override
  public final Object provide() {
    switch (this.kind) {
      case 6:
        AssetPackStateManager stateManager = (AssetPackStateManager) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        ChunkInfo sliceInfo;
          stateManager.getClass();
          int sessionId = bundle.getInt("session_id");
          // A missing session_id reads as 0, which counts as no session: nothing is recorded and
          // FALSE is returned.
          if (sessionId == 0) {
            return Boolean.FALSE;
          }
          if (stateManager.sessions.containsKey(Integer.valueOf(sessionId))) {
            SessionRecord session = stateManager.getSession(sessionId);
            int newStatus = bundle.getInt(BundleKeys.packKey("status", session.pack.name));
            int status = session.pack.status;
            // For a known session, the new status is read under the key built from that session's
            // own pack name. A stale update leaves the stored status untouched and runs the task
            // runnable synchronously on this thread.
            if (TimeProvider.isStaleUpdate(status, newStatus)) {
              AssetPackStateManager.logger.log("Found stale update for session %s with status %d.", Integer.valueOf(sessionId), Integer.valueOf(status));
              new jobs.TaskRunnable(stateManager, sessionId).run();
            } else {
              session.pack.status = newStatus;
              // Statuses 4, 5 and 6 hand a runnable to the manager's executor and notify the pack
              // listener; any other status only refreshes chunk readiness below.
              if (newStatus == 5 || newStatus == 6 || newStatus == 4) {
                stateManager.execute(new jobs.TaskRunnable(stateManager, sessionId));
                stateManager.packListener.onPackChanged(session.pack.name);
              } else {
                for (ChunkInfo chunkInfo : session.pack.slices) {
                  List<Intent> chunkIntents = bundle.getParcelableArrayList(BundleKeys.sliceKey("chunk_intents", session.pack.name, chunkInfo.sliceId));
                  if (chunkIntents != null) {
                    for (int i2 = 0; i2 < chunkIntents.size(); i2++) {
                      // Chunk flags are matched to intents by position, so each slice's chunk list
                      // must be at least as long as its intent list. A chunk becomes ready only
                      // when its intent exists and carries a data Uri, and this branch never
                      // clears a flag.
                      if (chunkIntents.get(i2) != null && chunkIntents.get(i2).getData() != null) {
                        chunkInfo.chunks.get(i2).ready = true;
                      }
                    }
                  }
                }
              }
            }
          } else {
            // An unseen session id builds a fresh record from the bundle, with every per-pack key
            // built from the pack name found in the bundle.
            String packName = AssetPackStateManager.getPackName(bundle);
            long packVersion = bundle.getLong(BundleKeys.packKey("pack_version", packName));
            String versionTag = bundle.getString(BundleKeys.packKey("pack_version_tag", packName), "");
            int status = bundle.getInt(BundleKeys.packKey("status", packName));
            long totalBytes = bundle.getLong(BundleKeys.packKey("total_bytes_to_download", packName));
            List<String> sliceIds = bundle.getStringArrayList(BundleKeys.packKey("slice_ids", packName));
            ArrayList slices = new ArrayList();
            // An absent slice_ids or chunk_intents list gives an empty collection rather than
            // failing, so the pack may end up with no slices, or with a slice that has no chunks.
            for (String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
              List<Intent> chunkIntents = bundle.getParcelableArrayList(BundleKeys.sliceKey("chunk_intents", packName, sliceId));
              ArrayList chunks = new ArrayList();
              // Unlike the update path above, a new session marks a chunk ready whenever its
              // intent is non-null, even without data.
              for (Intent intent : chunkIntents == null ? Collections.<Intent>emptyList() : chunkIntents) {
                chunks.add(new ChunkFlag(intent != null));
              }
              String hash = bundle.getString(BundleKeys.sliceKey("uncompressed_hash_sha256", packName, sliceId));
              long size = bundle.getLong(BundleKeys.sliceKey("uncompressed_size", packName, sliceId));
              int patchFormat = bundle.getInt(BundleKeys.sliceKey("patch_format", packName, sliceId), 0);
              // Patch and compression formats exclude each other. With patch_format 3, the slice
              // gets compression 0 and patch 3; with patch_format absent or 0, it gets the stored
              // compression_format and patch 0.
              if (patchFormat != 0) {
                sliceInfo = new ChunkInfo(sliceId, hash, size, chunks, 0, patchFormat);
              } else {
                sliceInfo = new ChunkInfo(sliceId, hash, size, chunks, bundle.getInt(BundleKeys.sliceKey("compression_format", packName, sliceId), 0), 0);
              }
              slices.add(sliceInfo);
            }
            PackMetadata packMetadata = new PackMetadata(packName, packVersion, status, totalBytes, slices, versionTag);
            SessionRecord newSession = new SessionRecord(sessionId, bundle.getInt("app_version_code"), packMetadata);
            stateManager.sessions.put(Integer.valueOf(sessionId), newSession);
          }
          return Boolean.TRUE;
      default:
            Object result = ((ResultSource) this.primary).provide();
            PackLocator packLocator = PackLocatorFactory.create((ResultSource) this.secondary);
            return new AssetPackSessionResult((PackStateSnapshot) result, packLocator);
    }
  }
  @Override
  public final Object then(tasks.Task task) {
    rpc.RequestHandler handler = (rpc.RequestHandler) this.primary;
    Bundle bundle = (Bundle) this.secondary;
    // Layout for this continuation: primary is the request handler and secondary is the Bundle to
    // send.
    if (task.isSuccessful()) {
      BaseBundle result = (Bundle) task.getResult();
      // A failed task, a null result, or a result without the google.messenger key is passed
      // through unchanged.
      if (result != null && result.containsKey("google.messenger")) {
        task = handler.sendRequest(bundle).continueWithTask(Runnable::run, ExecutorConstants.RESULT_CONTINUATION);
      }
    }
    return task;
  }
  /**
   * Matches the kind 4 layout, where the constructor put the listener in primary and the registry
   * in secondary; completion unregisters that listener from that registry.
   */
  @Override
  public final void onComplete(tasks.Task task) {
    ((CallbackRegistry) this.secondary).listeners.remove((tasks.OnCompleteListener) this.primary);
  }
  @Override
  public final String toString() {
    switch (this.kind) {
      case 10:
        JSONObject json = new JSONObject();
        try {
          json.put("from", ((s0_2) this.primary).a());
          json.put("to", ((s0_2) this.secondary).a());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return json.toString();
      default:
        return super.toString();
    }
  }
  public PayloadHolder(Context context, JSONObject fcmPayload) {
    this.kind = 12;
    Preconditions.requireParameter("context", context);
    Preconditions.requireParameter("fcmPayload", fcmPayload);
    this.primary = context;
    this.secondary = fcmPayload;
  }

  public PayloadHolder(Object primary, int kind, Object secondary) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }
  public PayloadHolder(LinkedHashMap linkedHashMap, TimeProvider timeProvider) {
    this(linkedHashMap, 0, null);
  }
  public PayloadHolder(LinkedHashMap linkedHashMap, MotionEvent motionEvent) {
    this.kind = 0;
    Preconditions.requireParameter("motionEvent", motionEvent);
    this.primary = linkedHashMap;
    this.secondary = motionEvent;
  }

  public PayloadHolder(CallbackRegistry registry, tasks.OnCompleteListener onCompleteListener) {
    this.kind = 4;
    this.secondary = registry;
    this.primary = onCompleteListener;
  }

  @Override
  public final modules.ContextualComponent get() {
    return new modules.ContextualComponent((Context) ((suppliers.Supplier) this.primary).get(), (modules.OptionsHolder) ((suppliers.Supplier) this.secondary).get());
  }

  public final String getStringResourceByName(String name) {
    int identifier = ((Resources) this.primary).getIdentifier(name, "string", (String) this.secondary);
    // getIdentifier returns 0 for an unknown name, which becomes null here instead of the
    // not-found exception getString would throw.
    if (identifier == 0) {
      return null;
    }
    return ((Resources) this.primary).getString(identifier);
  }
  public final Uri getLaunchUrl() throws JSONException {
    // Returns null unless the first check on the context passes and the second one fails.
    if (!g3_2.g((Context) this.primary)) {
      return null;
    }
    if (g3_2.h((Context) this.primary)) {
      return null;
    }
    // optString yields an empty string when custom is missing, and parsing that or any non-object
    // text throws JSONException to the caller.
    JSONObject custom = new JSONObject(((JSONObject) this.secondary).optString("custom"));
    if (!custom.has("u")) {
      return null;
    }
    String url = custom.optString("u");
    if (Preconditions.areEqual(url, "")) {
      return null;
    }
    Preconditions.requireExpressionValue("url", url);
    // Strips characters up to ' ' from both ends of the URL.
    int end = url.length() - 1;
    int start = 0;
    boolean startFound = false;
    // Worked case: " ab\n" starts with end 3. The space moves start to 1, 'a' sets startFound, the
    // newline moves end to 2, and 'b' stops the loop, so subSequence(1, 3) gives "ab". A string of
    // only blanks pushes start past end and yields an empty string.
    while (start <= end) {
      boolean blank = Preconditions.compare(url.charAt(!startFound ? start : end), 32) <= 0;
      if (startFound) {
        if (!blank) {
          break;
        }
        end--;
      } else if (blank) {
        start++;
      } else {
        startFound = true;
      }
    }
    return Uri.parse(url.subSequence(start, end + 1).toString());
  }
}
