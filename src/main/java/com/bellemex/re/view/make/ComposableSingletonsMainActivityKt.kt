/*
 * Builds the app's root UI. appNavHost tints the status bar with the theme background and dark
 * icons. It then sets up a NavHost that starts at the welcome route and also serves the main and
 * about routes. themedApp wraps this in the app theme for MainActivity, and greeting renders a
 * fixed Greeting.
 */
package com.bellemex.re.view.make

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.bellemex.re.view.make.common.RouteName
import com.bellemex.re.view.make.ui.Welcome
import com.bellemex.re.view.make.ui.theme.Make_reviewTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Suppress("ClassName")
internal object ComposableSingletonsMainActivityKt {
    val appNavHost: @Composable () -> Unit = {
        val systemUiController = rememberSystemUiController()
        val background = MaterialTheme.colors.background
        systemUiController.setStatusBarColor(
            color = background, darkIcons = true
        )
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = RouteName.WELCOME,
        ) {
            // Welcome receives the controller itself, so it decides when to leave the start
            // screen.
            composable(RouteName.WELCOME) {
                Welcome(navController)
            }
            composable(RouteName.MAIN) {
                // ReViewCompose gets only this callback rather than the controller. Invoking it
                // pushes ABOUT onto the back stack.
                ReViewCompose {
                    navController.navigate(RouteName.ABOUT)
                }
            }
            composable(RouteName.ABOUT) {
                AboutCompose(navController)
            }

        }
    }

    /**
     * Wrapping appNavHost here makes MaterialTheme.colors inside it come from Make_reviewTheme.
     */
    @JvmField
    val themedApp: @Composable () -> Unit = {
        Make_reviewTheme(content = appNavHost)
    }

    @JvmField
    val greeting: @Composable () -> Unit = {
        Greeting("Android")
    }
}
