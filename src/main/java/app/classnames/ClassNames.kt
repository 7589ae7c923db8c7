package app.classnames

import entry.FocusEntryHandler
import entry.SessionEntryHandler

object ClassNames {
    val firstClassName = SessionEntryHandler::class.java.canonicalName as String
    val secondClassName = FocusEntryHandler::class.java.canonicalName as String
}
