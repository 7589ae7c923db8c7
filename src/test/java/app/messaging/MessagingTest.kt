package app.messaging

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Messenger
import android.os.RemoteException
import assetpacks.AssetPackServiceClient
import assetpacks.AssetPackSessionResult
import assetpacks.AssetPackStateManager
import assetpacks.BundleKeys
import assetpacks.ContextProvider
import assetpacks.ExecutorConstants
import assetpacks.PackState
import assetpacks.PackStateSnapshot
import com.draberex.ellows.R
import com.onesignal.i3_2
import com.onesignal.s0_2
import com.onesignal.t2_2
import com.onesignal.w1_2
import entries.FocusEntryHandler
import entries.SessionEntryHandler
import fcm.EnhancedIntentService
import fcm.PendingTaskRegistry
import inject.ResultSource
import modules.OptionsHolder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PreferenceStore
import rpc.MessengerCompatStub
import rpc.RequestHandler
import services.CallbackRegistry
import services.ServiceHandle
import sqlite.StatementBinder
import suppliers.Supplier
import tasks.OnCompleteListener
import tasks.Task
import time.TimeProvider
import java.io.File
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val client = mock(AssetPackServiceClient::class.java)
    private val changed = mutableListOf<String>()
    private val manager = AssetPackStateManager({ client }, { changed += it }, Executor { it.run() })

    private fun update(sessionId: Int, status: Int, vararg chunkIntents: Intent?) = Bundle().apply {
        putInt("session_id", sessionId)
        putStringArrayList("pack_names", arrayListOf("pack"))
        putInt(BundleKeys.packKey("status", "pack"), status)
        putStringArrayList(BundleKeys.packKey("slice_ids", "pack"), arrayListOf("s"))
        putParcelableArrayList(BundleKeys.sliceKey("chunk_intents", "pack", "s"), arrayListOf(*chunkIntents))
    }

    private fun apply(update: Bundle) = PayloadHolder(manager, 6, update).provide()

    @Test
    fun kind6BuildsASessionAndAppliesStatusUpdates() {
        assertEquals(false, apply(update(0, 2)))
        assertEquals(true, apply(update(7, 2, null, Intent())))
        val pack = manager.getSession(7).pack
        assertEquals(listOf(false, true), pack.slices[0].chunks.map { it.ready })

        apply(update(7, 3, Intent().setData(Uri.parse("file:/c0"))))
        assertEquals(3, pack.status)
        assertTrue(pack.slices[0].chunks[0].ready)

        apply(update(7, 4))
        assertEquals(listOf("pack"), changed)
        verify(client).completeSession(7, "pack")

        // A stale update keeps the final status and tells the service again.
        apply(update(7, 2))
        assertEquals(4, pack.status)
        verify(client, times(2)).completeSession(7, "pack")
    }

    @Test
    fun kinds3And4AndTheDefaultKindsReadSessionsAndPackState() {
        assertEquals(true, TaggedHolder(manager, 3, update(9, 2)).provide())
        apply(update(9, 4))
        assertEquals(false, TaggedHolder(manager, 3, update(9, 2)).provide())
        apply(update(8, 6))
        assertEquals(false, TaggedHolder(manager, 3, update(8, 6)).provide())
        apply(update(5, 2))
        assertEquals(true, TaggedHolder(manager, 3, update(5, 3)).provide())

        assertEquals(mapOf("pack" to manager.getSession(9)), TaggedHolder(manager, 4, listOf("pack")).provide())
        assertEquals(emptyMap<String, Any>(), TaggedHolder(manager, 4, listOf("other")).provide())

        val state = PackState()
        val contextSource = object : ResultSource, ContextProvider {
            override fun provide() = null
            override fun getContext() = this@MessagingTest.context
        }
        assertSame(state, TaggedHolder(ResultSource { state }, 0, contextSource).provide())
        val service = ComponentName(context, "com.google.android.play.core.assetpacks.ExtractionForegroundService")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(service))

        val snapshot = PackStateSnapshot()
        val result = PayloadHolder(ResultSource { snapshot }, 0, contextSource).provide() as AssetPackSessionResult
        assertSame(snapshot, result.snapshot)
        assertSame(contextSource, result.packLocator.source)
    }

    @Test
    fun tasksAreResentOnGoogleMessengerAndListenersRemoved() {
        val request = Bundle()
        val handler = mock(RequestHandler::class.java)
        val resent = mock(Task::class.java)
        val continued = mock(Task::class.java)
        `when`(handler.sendRequest(request)).thenReturn(resent)
        `when`(resent.continueWithTask(any(Executor::class.java), any())).thenReturn(continued)
        fun done(result: Bundle) = mock(Task::class.java).also {
            `when`(it.isSuccessful).thenReturn(true)
            `when`(it.result).thenReturn(result)
        }

        val plain = done(Bundle())
        assertSame(plain, PayloadHolder(handler, 0, request).then(plain))
        verify(handler, never()).sendRequest(request)
        val messenger = done(Bundle().apply { putString("google.messenger", "") })
        assertSame(continued, PayloadHolder(handler, 0, request).then(messenger))
        verify(resent).continueWithTask(any(Executor::class.java), org.mockito.ArgumentMatchers.eq(ExecutorConstants.RESULT_CONTINUATION))

        val registry = CallbackRegistry()
        val listener = mock(OnCompleteListener::class.java)
        registry.listeners += listener
        PayloadHolder(registry, listener).onComplete(plain)
        assertTrue(registry.listeners.isEmpty())

        val pending = PendingTaskRegistry().apply { this.pending["id"] = plain }
        assertSame(plain, TaggedHolder(pending, 0, "id").then(plain))
        assertTrue(pending.pending.isEmpty())

        val service = mock(EnhancedIntentService::class.java)
        val intent = Intent()
        TaggedHolder(service, 0, intent).onComplete(plain)
        verify(service).onCommandComplete(intent, plain)

        assertTrue(TaggedHolder(Binder().apply { attachInterface(null, "android.os.IMessenger") }).primary is Messenger)
        val compat = TaggedHolder(Binder().apply { attachInterface(null, "com.google.android.gms.iid.IMessengerCompat") })
        assertTrue(compat.secondary is MessengerCompatStub)
        assertThrows(RemoteException::class.java) { TaggedHolder(Binder().apply { attachInterface(null, "other") }) }
    }

    @Test
    fun pushPayloadsGiveTheirLaunchUrlAndPrintAsJson() {
        fun payload(custom: JSONObject) = PayloadHolder(context, JSONObject().put("custom", custom))
        assertEquals(Uri.parse("http://x"), payload(JSONObject().put("u", " http://x ")).launchUrl)
        assertNull(payload(JSONObject().put("i", "1")).launchUrl)

        val from = JSONObject().put("id", 1)
        val to = JSONObject().put("id", 2)
        assertEquals("""{"from":{"id":1},"to":{"id":2}}""", PayloadHolder(s0_2(from), 10, s0_2(to)).toString())
        assertEquals("""{"from":{"id":1},"to":{"id":2}}""", TaggedHolder(t2_2(from), 12, t2_2(to)).toString())
        assertEquals("""OSInAppMessageTag{adds={"k":"v"}, removes=null}""", TaggedHolder(JSONObject("""{"adds":{"k":"v"}}""")).toString())
    }

    @Test
    fun entryActionsFollowTheTriggerAction() {
        val holder = TaggedHolder(null as PreferenceStore?, w1_2(), TimeProvider())
        val open = holder.getEntryActions(i3_2.m_2.APP_OPEN)
        assertEquals(listOf(FocusEntryHandler::class.java, SessionEntryHandler::class.java), open.map { it!!.javaClass })
        assertTrue(holder.getEntryActions(i3_2.m_2.APP_CLOSE).isEmpty())
        assertEquals(listOf(holder.defaultEntry), holder.getEntryActions(i3_2.m_2.NOTIFICATION_CLICK))
        assertSame(holder.defaultEntry.repository, holder.appOpenEntry.repository)
    }

    @Test
    fun bindToBindsEachSupportedTypeAtItsOneBasedIndex() {
        val calls = mutableListOf<String>()
        val binder = object : StatementBinder {
            override fun bindNull(index: Int) { calls += "$index=null" }
            override fun bindBlob(value: ByteArray, index: Int) { calls += "$index=blob${value.size}" }
            override fun bindDouble(value: Double, index: Int) { calls += "$index=$value" }
            override fun bindLong(index: Int, value: Long) { calls += "$index=$value" }
            override fun bindString(index: Int, value: String) { calls += "$index='$value'" }
        }
        val args = arrayOf<Any?>(null, byteArrayOf(1), 1.5f, 2.5, 3L, 4, 5.toShort(), 6.toByte(), "s", true)
        val query = TaggedHolder("SELECT ?", 1, args)
        query.bindTo(binder)
        assertEquals("SELECT ?", query.sql)
        assertEquals(listOf("1=null", "2=blob1", "3=1.5", "4=2.5", "5=3", "6=4", "7=5", "8=6", "9='s'", "10=1"), calls)

        val error = assertThrows(IllegalArgumentException::class.java) { TaggedHolder("", 1, arrayOf<Any>(Any())).bindTo(binder) }
        assertTrue(error.message!!.contains("at index 1"))
    }

    @Test
    fun createLockTakesTheFileLockAndReleaseLockFreesIt() {
        val holder = TaggedHolder.createLock(context)
        assertTrue(File(context.filesDir, "generatefid.lock").exists())
        val lock = holder.secondary as FileLock
        assertTrue(lock.isValid)
        holder.releaseLock()
        assertFalse(lock.isValid)
        assertFalse((holder.primary as FileChannel).isOpen)
    }

    @Test
    fun connectClientCallsConnect() {
        val client = mock(ServiceHandle::class.java)
        TaggedHolder(client).connectClient()
        verify(client).connect()
    }

    @Test
    fun stringResourcesAreLookedUpByName() {
        val holder = PayloadHolder(context)
        assertEquals(context.getString(R.string.common_google_play_services_unknown_issue),
            holder.getStringResourceByName("common_google_play_services_unknown_issue"))
        assertNull(holder.getStringResourceByName("no_such_string"))

        val options = OptionsHolder()
        val component = PayloadHolder(Supplier { context }, 0, Supplier { options }).get()
        assertSame(context, component.context)
        assertSame(options, component.options)
    }

    @Test
    fun aMapHolderWithATimeProviderHoldsTheMap() {
        val map = linkedMapOf<Any, Any>("k" to 1)
        assertSame(map, PayloadHolder(map, TimeProvider()).primary)
    }
}
