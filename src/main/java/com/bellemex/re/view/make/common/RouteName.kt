/*
 * Defines constant route name strings, one distinct lowercase key each.
 */
package com.bellemex.re.view.make.common

object RouteName {
    const val WELCOME = "welcome"
    const val MAIN = "main"
    const val ABOUT = "about"
}
