package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.classnames.ClassNames
import app.drawable.DrawableWrapper
import app.sequence.GeneratorSequence
import app.text.RegexMatchSequence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun drawableWrapperForwardsToItsChild() {
        val child = ColorDrawable(Color.RED)
        val wrapper = DrawableWrapper(child)
        wrapper.setBounds(0, 0, 10, 10)
        assertEquals(Rect(0, 0, 10, 10), child.bounds)

        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        wrapper.draw(Canvas(bitmap))
        assertEquals(Color.RED, bitmap.getPixel(5, 5))
        wrapper.setTint(Color.BLUE)
        wrapper.draw(Canvas(bitmap))
        assertEquals(Color.BLUE, bitmap.getPixel(5, 5))

        var invalidated: Drawable? = null
        wrapper.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { invalidated = who }
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        child.invalidateSelf()
        assertSame(wrapper, invalidated)
    }

    @Test
    fun generatorSequenceYieldsTheSeedThenEachNextValueUntilNull() {
        val sequence = GeneratorSequence({ 1 }, { if (it < 3) it + 1 else null })
        assertEquals(listOf(1, 2, 3), sequence.toList())
        val iterator = sequence.iterator()
        repeat(3) { iterator.next() }
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
        assertEquals(emptyList<Int>(), GeneratorSequence<Int>({ null }, { it + 1 }).toList())
    }

    private fun split(input: String, pattern: String, limit: Int = 0): List<String> {
        val regex = Regex(pattern)
        val finder = { text: CharSequence, start: Int -> regex.find(text, start)?.let { it.range.first to it.value.length } }
        return RegexMatchSequence(input, 0, limit, finder).map { input.substring(it) }.toList()
    }

    @Test
    fun regexMatchSequenceYieldsTheRangesBetweenMatches() {
        assertEquals(listOf("a", "b", "c"), split("a,b,c", ","))
        assertEquals(listOf("a", "b,c"), split("a,b,c", ",", 2))
        assertEquals(listOf("", "a", "b", ""), split("ab", "x*"))
    }

    @Test
    fun classNamesNameTheTwoEntryHandlers() {
        assertEquals("entries.SessionEntryHandler", ClassNames.firstClassName)
        assertEquals("entries.FocusEntryHandler", ClassNames.secondClassName)
    }
}
