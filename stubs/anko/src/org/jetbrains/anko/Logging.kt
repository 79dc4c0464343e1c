// Stand-in for the anko library: a class implementing AnkoLogger gets a log tag, its class name.
package org.jetbrains.anko

interface AnkoLogger {
    val loggerTag: String
        get() {
            val tag = javaClass.simpleName
            return if (tag.length <= 23) tag else tag.substring(0, 23)
        }
}
