package com.bellemex.re.view.make

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using lambda2 renders the whole navigation tree inside Make_reviewTheme.
        setContent(content = ComposableSingletonsMainActivityKt.lambda2)
    }
}
