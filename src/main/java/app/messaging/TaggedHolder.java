/*
 * Holds two untyped fields whose meaning is fixed by kind. The constructors and the lock factory
 * store particular pairings, and each method casts the fields for one pairing; only provide and
 * toString switch on kind. The pairings cover a messenger endpoint chosen from a binder, asset
 * pack session checks and lookups, and removal of a pending task key. They also cover entry
 * handlers sharing one repository, SQL text with bind arguments, a tag change parsed from JSON, a
 * reflective connect call and a cross-process file lock. Whoever receives a lock from createLock
 * releases it through releaseLock.
 */
package app.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import inject.ComponentEnabler;
import inject.ResultSource;

import checks.Preconditions;

import com.google.android.gms.common.api.GoogleApiClient;
import com.onesignal.i3_2;
import com.onesignal.t2_2;
import com.onesignal.w1_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fcm.EnhancedIntentService;
import fcm.PendingTaskRegistry;

import services.ServiceHandle;

import session.EntryKeys;

import sqlite.StatementBinder;

import time.TimeProvider;

import assetpacks.StateSource;
import assetpacks.BundleKeys;
import assetpacks.AssetPackStateManager;
import assetpacks.PackState;
import assetpacks.ContextProvider;
import assetpacks.SessionRecord;

public final class TaggedHolder implements query.ValueSource, StateSource, ResultSource, tasks.TaskListener, tasks.TaskCallbacks {
  public Object primary;
  public Object secondary;
  public int kind;

  /**
   * Exactly one field is set: primary gets a Messenger for the platform messenger interface, and
   * secondary gets the compat stub for the other descriptor, so callers must check which one is
   * non-null.
   */
  public TaggedHolder(IBinder binder) throws RemoteException {
    this.kind = 2;
    String descriptor = binder.getInterfaceDescriptor();
    if ("android.os.IMessenger".equals(descriptor)) {
      this.primary = new Messenger(binder);
      this.secondary = null;
      return;
    } else if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
      this.secondary = new rpc.MessengerCompatStub(binder);
      this.primary = null;
      return;
    }
    // Any other descriptor, including null, is logged and rejected with RemoteException, so no
    // holder is produced.
    Log.w("MessengerIpcClient", "Invalid interface descriptor: " + descriptor);
    throw new RemoteException();
  }
  /**
   * Kinds 3 and 4 read the asset pack state manager; every other kind uses the default branch,
   * which expects a ResultSource in primary and a ContextProvider in secondary.
   */
  @Override
  public final Object provide() {
    switch (this.kind) {
      case 3:
        AssetPackStateManager stateManager = (AssetPackStateManager) this.primary;
        Bundle bundle = (Bundle) this.secondary;
          stateManager.getClass();
          int sessionId = bundle.getInt("session_id");
          // A zero or unknown session id returns TRUE, so a bundle for a session not yet recorded
          // is accepted.
          if (sessionId != 0) {
            if (stateManager.sessions.containsKey(Integer.valueOf(sessionId))) {
              SessionRecord session = stateManager.sessions.get(Integer.valueOf(sessionId));
              // A session already at status 6 refuses any further bundle; otherwise the answer is
              // true when the update is not stale, with the incoming status read under the pack
              // name from the bundle.
              if (session.pack.status == 6) {
                return Boolean.FALSE;
              }
              return Boolean.valueOf(!TimeProvider.isStaleUpdate(session.pack.status, bundle.getInt(BundleKeys.packKey("status", AssetPackStateManager.getPackName(bundle)))));
            }
          }
          return Boolean.TRUE;
      case 4:
        AssetPackStateManager stateManager2 = (AssetPackStateManager) this.primary;
        List<String> packNames = (List) this.secondary;
          stateManager2.getClass();
          // For each requested pack name, keeps the session with the highest id. For sessions 3
          // and 7 of one pack, 7 wins in either iteration order, since an absent entry counts as
          // -1. Requested names with no session are left out of the map.
          HashMap latestByName = new HashMap();

          for (SessionRecord record : stateManager2.sessions.values()) {
            String name = record.pack.name;
            if (packNames.contains(name)) {
              SessionRecord latest = (SessionRecord) latestByName.get(name);
              if ((latest == null ? -1 : latest.sessionId) < record.sessionId) {
                latestByName.put(name, record);
              }
            }
          }
          return latestByName;
      default:
          // Both extraction components of the app's own package are enabled before the state goes
          // through requireNotNull.
          PackState packStateInternal = (PackState) ((ResultSource) this.primary).provide();
          Context context = ((ContextProvider) this.secondary).getContext();
          PackageManager packageManager = context.getPackageManager();
          ComponentName componentName = new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService");
          ComponentEnabler.enable(packageManager, componentName);
          ComponentEnabler.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
          Preconditions.requireNotNull(packStateInternal);
          return packStateInternal;
    }
  }
  @Override
  public final Object then(tasks.Task task) {
    PendingTaskRegistry registry = (PendingTaskRegistry) this.primary;
    String key = (String) this.secondary;
    // Removal holds the registry's monitor while changing its pending map; the task is returned
    // unchanged so the chain keeps its result.
    synchronized (registry) {
      registry.pending.remove(key);
    }
    return task;
  }
  /**
   * APP_CLOSE yields an empty list, APP_OPEN yields the app-open entry followed by the default
   * entry, and any other action yields only the default entry.
   */
  public final ArrayList getEntryActions(i3_2.m_2 entryAction) {
    Preconditions.requireParameter("entryAction", entryAction);
    ArrayList actions = new ArrayList();
    if (entryAction.equals(i3_2.m_2.APP_CLOSE)) {
      // ignore
    } else {
      entries.MessageAction entry = null;
      if (entryAction.equals(i3_2.m_2.APP_OPEN)) {
        entry = getAppOpenEntry();
      }
      if (entry != null) {
        actions.add(entry);
      }
      actions.add(getDefaultEntry());
    }
    return actions;
  }
  @Override
  public final void bindTo(StatementBinder statement) {
    Object[] args = (Object[]) this.secondary;
    if (args != null) {
      int length = args.length;
        // Arguments are bound with 1-based indexes.
        for (int i = 0; i < length; i++) {
          Object arg = args[i];
          int index = i + 1;
          if (arg == null) {
            statement.bindNull(index);
          } else if (arg instanceof byte[]) {
            // Blob and double binds take the value before the index, while the long, string and
            // null binds take the index first, so the argument order must follow each binder
            // method.
            statement.bindBlob((byte[]) arg, index);
          } else if (arg instanceof Float) {
            // Float is widened to double, and Integer, Short and Byte are widened to long, so a
            // Short 5 binds as the long 5.
            statement.bindDouble(((Number) arg).floatValue(), index);
          } else if (arg instanceof Double) {
            statement.bindDouble(((Number) arg).doubleValue(), index);
          } else if (arg instanceof Long) {
            statement.bindLong(index, ((Long) arg).longValue());
          } else if (arg instanceof Integer) {
            statement.bindLong(index, ((Integer) arg).intValue());
          } else if (arg instanceof Short) {
            statement.bindLong(index, ((Short) arg).shortValue());
          } else if (arg instanceof Byte) {
            statement.bindLong(index, ((Byte) arg).byteValue());
          } else if (arg instanceof String) {
            statement.bindString(index, (String) arg);
          } else {
            if (!(arg instanceof Boolean)) {
              // Boolean is checked last: true binds as 1 and false as 0. Any unlisted type, such
              // as a Character, throws, and later arguments are left unbound.
              throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
            }
            statement.bindLong(index, ((Boolean) arg).booleanValue() ? 1L : 0L);
          }
        }
    }
  }
  @Override
  public final String toString() {
    switch (this.kind) {
      case 11:
        StringBuilder builder = new StringBuilder("OSInAppMessageTag{adds=").append((JSONObject) this.primary).append(", removes=");
        builder.append((JSONArray) this.secondary);
        builder.append('}');
        return builder.toString();
      case 12:
        JSONObject json = new JSONObject();
        try {
          json.put("from", ((t2_2) this.primary).a());
          json.put("to", ((t2_2) this.secondary).a());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return json.toString();
      default:
        return super.toString();
    }
  }
  /**
   * Builds the handler map read by getDefaultEntry and getAppOpenEntry; both handlers share the
   * one repository built over the preference store.
   */
  public TaggedHolder(prefs.PreferenceStore preferences, w1_2 logger, TimeProvider timeProvider) {
    this.kind = 13;
    Preconditions.requireParameter("logger", logger);
    Preconditions.requireParameter("timeProvider", timeProvider);
    this.primary = new ConcurrentHashMap();
    this.secondary = new entries.EntryRepository(preferences, 0);
    ((ConcurrentHashMap) this.primary).put(EntryKeys.DEFAULT_ENTRY, new entries.SessionEntryHandler((entries.EntryRepository) this.secondary, logger, timeProvider));
    ((ConcurrentHashMap) this.primary).put(EntryKeys.APP_OPEN_ENTRY, new entries.FocusEntryHandler((entries.EntryRepository) this.secondary, logger, timeProvider));
  }

  public TaggedHolder(Object primary, int kind, Object secondary) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }
  public TaggedHolder(String sql) {
    this(sql, 1, null);
  }

  /**
   * An absent adds or removes key leaves that field null; a present key of the wrong JSON type
   * throws JSONException.
   */
  public TaggedHolder(JSONObject json) throws JSONException {
    this.kind = 11;
    this.primary = json.has("adds") ? json.getJSONObject("adds") : null;
    this.secondary = json.has("removes") ? json.getJSONArray("removes") : null;
  }

  public TaggedHolder(ServiceHandle service) {
    this.kind = 10;
    this.primary = service;
    this.secondary = ServiceHandle.class;
  }

  /**
   * Opens or creates the lock file in the app's files directory and blocks in lock until an
   * exclusive lock is granted, so processes running this wait for each other. On any caught
   * failure, whatever was opened is released and closed and null is returned, so callers must
   * handle a missing lock.
   */
  public static TaggedHolder createLock(Context context) {
    FileChannel channel = null;
    FileLock lock = null;
    TaggedHolder holder;
    try {
      channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
      lock = channel.lock();
      // The success holder is kind 6, with the channel in primary and the lock in secondary, which
      // is the layout releaseLock expects.
      holder = new TaggedHolder(channel, 6, lock);
    } catch (IOException | Error | OverlappingFileLockException e) {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
      if (lock != null) {
        try {
          lock.release();
        } catch (IOException e3) {
        }
      }
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException e4) {
        }
      }
      return null;
    }
    return holder;
  }
  @Override
  public final String getSql() {
    return  (String) this.primary;
  }
  /**
   * Looks up a public no-argument connect method on the class in secondary and calls it on
   * primary; any failure, reflective or thrown by connect itself, is printed and swallowed.
   */
  public final void connectClient() {
    try {
      ((Class) this.secondary).getMethod("connect").invoke((GoogleApiClient) this.primary);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  /**
   * Both getters need the kind 13 map, and a null lookup goes through requireNotNull before the
   * cast.
   */
  public final entries.MessageAction getDefaultEntry() {
    Object obj = ((ConcurrentHashMap) this.primary).get(EntryKeys.DEFAULT_ENTRY);
    Preconditions.requireNotNull(obj);
    return (entries.MessageAction) obj;
  }
  public final entries.MessageAction getAppOpenEntry() {
    Object obj = ((ConcurrentHashMap) this.primary).get(EntryKeys.APP_OPEN_ENTRY);
    Preconditions.requireNotNull(obj);
    return (entries.MessageAction) obj;
  }
  public final GoogleApiClient getGoogleApiClient() {
    return (GoogleApiClient) this.primary;
  }
  /**
   * Releases the lock before closing its channel. An IOException from either step is logged and
   * ignored, and one from release skips the close.
   */
  public final void releaseLock() {
    try {
      ((FileLock) this.secondary).release();
      ((FileChannel) this.primary).close();
    } catch (IOException e) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
    }
  }
  @Override
  public final void onComplete(tasks.Task task) {
    ((EnhancedIntentService) this.primary).onCommandComplete((Intent) this.secondary, task);
  }
}
