// Stand-in: the app hides the strings it decodes here from a reader, on purpose, so no decoder is
// written; decode hands its argument back unchanged.
package app.text

object TimeProvider {
    fun decode(value: String): String = value
}
