package com.parse

/**
 * Parse.destroy is package-private: lets a test start the Parse client over with another
 * configuration. The offline command queue is dropped first; it has no connectivity notifier here.
 */
fun reinitializeParse(configuration: Parse.Configuration) {
    Parse.eventuallyQueue = null
    Parse.destroy()
    Parse.initialize(configuration)
}
