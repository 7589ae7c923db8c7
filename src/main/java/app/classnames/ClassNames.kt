package app.classnames

import entries.FocusEntryHandler
import entries.SessionEntryHandler

object ClassNames {
    val firstClassName = SessionEntryHandler::class.java.canonicalName as String
    val secondClassName = FocusEntryHandler::class.java.canonicalName as String
}
